/*
 * Exposes KeyModule's constant true to Dagger as a Factory; get() boxes the result of provide(),
 * which just forwards to KeyModule.provide().
 */
package com.mivono.redgaugeworld.ui.picker;

import dagger.internal.Factory;

public final class SkillPresetPickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SkillPresetPickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SkillPresetPickerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building the one shared factory until create() first reads INSTANCE,
   * following Java's class initialization rules.
   */
  private static final class InstanceHolder {
    static final SkillPresetPickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SkillPresetPickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
