/*
 * Wraps KeyModule.provide for InventoryActionsViewModel as a Boolean factory; get and the static
 * provide both forward to it, and create always returns one shared instance.
 */
package com.mivono.redgaugeworld.ui.inventory;

import dagger.internal.Factory;

public final class InventoryActionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InventoryActionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InventoryActionsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Java initializes this holder only when create first reads INSTANCE, so the shared instance is
   * built lazily.
   */
  private static final class InstanceHolder {
    static final InventoryActionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InventoryActionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
