package com.mivono.redgaugeworld.ui.picker;

// Holds the name of the lazily resolved map key class.
public final class SkillLevelPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This typed field keeps the class referenced, so the name below stays valid.
   */
  static SkillLevelPickerViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.redgaugeworld.ui.picker.SkillLevelPickerViewModel";
}
