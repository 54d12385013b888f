/*
 * String key naming WeaponDetailViewModel for the key module's map entry, plus a field typed by
 * that class.
 */
package com.mivono.redgaugeworld.ui.inventory;

public final class WeaponDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static WeaponDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.redgaugeworld.ui.inventory.WeaponDetailViewModel";
}
