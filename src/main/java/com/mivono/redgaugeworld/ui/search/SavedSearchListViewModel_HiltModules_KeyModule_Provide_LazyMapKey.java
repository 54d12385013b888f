package com.mivono.redgaugeworld.ui.search;

public final class SavedSearchListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the key class so it is not stripped.
  static SavedSearchListViewModel keepFieldType;

  /**
   * Must equal the class's fully qualified name, or lookups miss.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugeworld.ui.search.SavedSearchListViewModel";
}
