/*
 * String key naming InventoryActionsViewModel for the key module's map entry, plus a field typed
 * by that class.
 */
package com.mivono.redgaugeworld.ui.inventory;

public final class InventoryActionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static InventoryActionsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.redgaugeworld.ui.inventory.InventoryActionsViewModel";
}
