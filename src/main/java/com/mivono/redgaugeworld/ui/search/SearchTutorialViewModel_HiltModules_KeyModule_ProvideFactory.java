/*
 * Exposes KeyModule's constant true entry as a factory, with get and provide both delegating to
 * KeyModule.provide.
 */
package com.mivono.redgaugeworld.ui.search;

import dagger.internal.Factory;

public final class SearchTutorialViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchTutorialViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchTutorialViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The single shared instance is built only when create first touches this holder, relying on
   * Java's lazy class initialization.
   */
  private static final class InstanceHolder {
    static final SearchTutorialViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchTutorialViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
