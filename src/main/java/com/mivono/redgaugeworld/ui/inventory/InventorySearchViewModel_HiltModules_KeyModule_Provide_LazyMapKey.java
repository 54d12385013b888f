/*
 * String key naming InventorySearchViewModel for the key module's map entry, plus a field typed by
 * that class.
 */
package com.mivono.redgaugeworld.ui.inventory;

public final class InventorySearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static InventorySearchViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.redgaugeworld.ui.inventory.InventorySearchViewModel";
}
