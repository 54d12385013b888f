/*
 * Holds the class-name string used as the lazy map key for BindsModule's binding.
 */
package com.mivono.redgaugeworld.ui.search;

public final class SearchTutorialViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.mivono.redgaugeworld.ui.search.SearchTutorialViewModel";

  static SearchTutorialViewModel keepFieldType;
}
