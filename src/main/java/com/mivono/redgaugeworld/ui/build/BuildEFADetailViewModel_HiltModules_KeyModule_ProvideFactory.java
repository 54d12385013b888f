/*
 * Supplies the Boolean for KeyModule's map entry by delegating to KeyModule.provide, which returns
 * true. create always hands back one shared instance.
 */
package com.mivono.redgaugeworld.ui.build;

import dagger.internal.Factory;

public final class BuildEFADetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BuildEFADetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class loads only on first access, so the single instance is made lazily and is
    // thread-safe through class initialization, with no explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BuildEFADetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BuildEFADetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuildEFADetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
