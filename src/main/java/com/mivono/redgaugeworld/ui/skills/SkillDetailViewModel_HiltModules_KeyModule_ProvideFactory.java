/*
 * Wraps KeyModule.provide() as a Factory<Boolean>. create() hands back a single instance, which
 * the holder class builds on first use. get() boxes the result, which is always true.
 */
package com.mivono.redgaugeworld.ui.skills;

import dagger.internal.Factory;

public final class SkillDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SkillDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SkillDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SkillDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SkillDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
