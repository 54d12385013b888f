/*
 * Gives the lazy class key's name as a string and keeps a static reference to the view-model type.
 */
package com.mivono.redgaugeworld.ui.search;

public final class LoadoutListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LoadoutListViewModel keepType;

  public static String lazyClassKeyName = "com.mivono.redgaugeworld.ui.search.LoadoutListViewModel";
}
