/*
 * Dagger factory for KeyModule's map entry: get and the static provide both forward to
 * KeyModule.provide, so each yields true and no state is held.
 */
package com.mivono.redgaugeworld.ui.efa;

import dagger.internal.Factory;

public final class MotionValuePickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MotionValuePickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MotionValuePickerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Built on the first create call and shared by every later caller.
   */
  private static final class InstanceHolder {
    static final MotionValuePickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MotionValuePickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
