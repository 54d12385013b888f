/*
 * Hands Dagger the value of ArmorPickerViewModel's KeyModule.provide through the Factory
 * interface. get and the static provide both forward to it, and create returns one shared
 * instance.
 */
package com.mivono.redgaugeworld.ui.picker;

import dagger.internal.Factory;

public final class ArmorPickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ArmorPickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ArmorPickerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is built lazily, once, on the first call to create.
   */
  private static final class InstanceHolder {
    static final ArmorPickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArmorPickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
