/*
 * Holds the class-name string used as the lazy map key for KeyModule's boolean entry.
 */
package com.mivono.redgaugeworld.ui.search;

public final class SearchTutorialViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.mivono.redgaugeworld.ui.search.SearchTutorialViewModel";

  static SearchTutorialViewModel keepFieldType;
}
