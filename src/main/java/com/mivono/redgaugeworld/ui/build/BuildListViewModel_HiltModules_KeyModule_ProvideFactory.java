/*
 * Supplies the Boolean for KeyModule's map entry by delegating to KeyModule.provide, which returns
 * true. create always returns one shared instance.
 */
package com.mivono.redgaugeworld.ui.build;

import dagger.internal.Factory;

public final class BuildListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BuildListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded on first access, so the instance is created lazily and is
    // thread-safe through class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BuildListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BuildListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuildListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
