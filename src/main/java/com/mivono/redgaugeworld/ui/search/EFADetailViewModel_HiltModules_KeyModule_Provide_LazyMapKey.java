/*
 * Names the lazy class key for KeyModule and keeps a static reference to the view-model type.
 */
package com.mivono.redgaugeworld.ui.search;

public final class EFADetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static EFADetailViewModel keepType;

  public static String lazyClassKeyName = "com.mivono.redgaugeworld.ui.search.EFADetailViewModel";
}
