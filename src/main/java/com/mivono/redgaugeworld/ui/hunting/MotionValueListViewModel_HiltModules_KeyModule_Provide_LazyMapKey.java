/*
 * Holds the view model's fully qualified class name as KeyModule's lazy map key.
 */
package com.mivono.redgaugeworld.ui.hunting;

public final class MotionValueListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MotionValueListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.redgaugeworld.ui.hunting.MotionValueListViewModel";
}
