/*
 * Hands out KeyModule's constant true as a Dagger Factory; it holds no state, so one shared
 * instance serves every caller.
 */
package com.mivono.redgaugeworld.ui.inventory;

import dagger.internal.Factory;

public final class ArmorSetListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ArmorSetListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ArmorSetListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE once, on the first call to create(), under class-initialization
   * locking.
   */
  private static final class InstanceHolder {
    static final ArmorSetListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArmorSetListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
