package com.mivono.redgaugeworld.ui.picker;

// Holds the name of the lazily resolved map key class.
public final class SkillPresetPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This typed field keeps the class referenced, so the name below stays valid.
   */
  static SkillPresetPickerViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.redgaugeworld.ui.picker.SkillPresetPickerViewModel";
}
