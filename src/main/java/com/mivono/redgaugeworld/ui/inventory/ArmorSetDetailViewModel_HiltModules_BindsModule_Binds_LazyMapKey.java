package com.mivono.redgaugeworld.ui.inventory;

public final class ArmorSetDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the key class so it is not stripped.
  static ArmorSetDetailViewModel keepFieldType;

  /**
   * Must equal the class's fully qualified name, or lookups miss.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugeworld.ui.inventory.ArmorSetDetailViewModel";
}
