/*
 * Names the lazy class key for the KeyModule entry and keeps a static reference to the view-model
 * type.
 */
package com.mivono.redgaugeworld.ui.search;

public final class LoadoutDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LoadoutDetailViewModel keepType;

  public static String lazyClassKeyName = "com.mivono.redgaugeworld.ui.search.LoadoutDetailViewModel";
}
