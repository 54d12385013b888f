/*
 * Gives the lazy class key's name as a string and keeps a static reference to the view-model type.
 */
package com.mivono.redgaugeworld.ui.search;

public final class BuildSearchPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BuildSearchPickerViewModel keepType;

  public static String lazyClassKeyName = "com.mivono.redgaugeworld.ui.search.BuildSearchPickerViewModel";
}
