/*
 * Exposes KeyModule's true flag as a Dagger Factory. get() boxes the result of the static
 * provide(), and create() returns one shared instance.
 */
package com.mivono.redgaugeworld.ui.search;

import dagger.internal.Factory;

public final class BuildSearchPickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BuildSearchPickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BuildSearchPickerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is built only when this holder class is first loaded, which happens on the first
   * create() call.
   */
  private static final class InstanceHolder {
    static final BuildSearchPickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuildSearchPickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
