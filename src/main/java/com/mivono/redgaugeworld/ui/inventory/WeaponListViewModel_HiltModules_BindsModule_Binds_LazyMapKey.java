/*
 * String key naming WeaponListViewModel for the binds module's map entry, plus a field typed by
 * that class.
 */
package com.mivono.redgaugeworld.ui.inventory;

public final class WeaponListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static WeaponListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.redgaugeworld.ui.inventory.WeaponListViewModel";
}
