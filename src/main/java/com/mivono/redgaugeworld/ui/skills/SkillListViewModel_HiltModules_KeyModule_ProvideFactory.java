/*
 * Serves KeyModule.provide() as a Factory<Boolean>. create() returns a single shared instance,
 * which the holder builds on first use. get() boxes the result, which is always true.
 */
package com.mivono.redgaugeworld.ui.skills;

import dagger.internal.Factory;

public final class SkillListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SkillListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SkillListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SkillListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SkillListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
