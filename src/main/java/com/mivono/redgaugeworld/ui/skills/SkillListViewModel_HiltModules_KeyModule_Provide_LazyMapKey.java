package com.mivono.redgaugeworld.ui.skills;

/**
 * Holds the class name used as the lazy map key of the binding.
 */
public final class SkillListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SkillListViewModel keepFieldType;

  /**
   * Must stay equal to the view model's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugeworld.ui.skills.SkillListViewModel";
}
