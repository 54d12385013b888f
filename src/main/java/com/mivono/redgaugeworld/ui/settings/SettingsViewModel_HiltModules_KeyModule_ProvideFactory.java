/*
 * Provides the true flag that KeyModule maps for SettingsViewModel. get(), create() and provide()
 * all lead to KeyModule.provide(), so the value is always true.
 */
package com.mivono.redgaugeworld.ui.settings;

import dagger.internal.Factory;

public final class SettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SettingsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class: the JVM builds INSTANCE once, on first use.
   */
  private static final class InstanceHolder {
    static final SettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
