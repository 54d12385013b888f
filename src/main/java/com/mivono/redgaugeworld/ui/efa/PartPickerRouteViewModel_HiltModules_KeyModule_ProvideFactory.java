/*
 * Dagger factory for KeyModule's map entry: get and the static provide both forward to
 * KeyModule.provide, so each yields true and no state is held.
 */
package com.mivono.redgaugeworld.ui.efa;

import dagger.internal.Factory;

public final class PartPickerRouteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PartPickerRouteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PartPickerRouteViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Built on the first create call and shared by every later caller.
   */
  private static final class InstanceHolder {
    static final PartPickerRouteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PartPickerRouteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
