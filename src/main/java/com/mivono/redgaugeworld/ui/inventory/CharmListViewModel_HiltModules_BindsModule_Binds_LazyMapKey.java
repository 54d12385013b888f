package com.mivono.redgaugeworld.ui.inventory;

/**
 * A class to allow specifying the keys (via strings) to {@link CharmListViewModel_HiltModules.BindsModule#binds}.
 */
@SuppressWarnings("ClassNamedLikeTypeParameter")
public final class CharmListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal the fully qualified class name, or the lookup misses.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugeworld.ui.inventory.CharmListViewModel";

  /**
   * The typed reference keeps the class tied to this key.
   */
  static CharmListViewModel keepFieldType;
}
