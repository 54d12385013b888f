package com.mivono.redgaugeworld.ui.materials;

import dagger.internal.Factory;

/**
 * Holds no state, so every create() call gets one shared instance.
 */
public final class MaterialListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MaterialListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MaterialListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class-loading rules build INSTANCE once, on first create(), without explicit locking.
   */
  private static final class InstanceHolder {
    static final MaterialListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MaterialListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
