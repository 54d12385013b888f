/*
 * Pairs the lazy map key name used by KeyModule.provide with the BuildListViewModel type.
 */
package com.mivono.redgaugeworld.ui.build;

public final class BuildListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.mivono.redgaugeworld.ui.build.BuildListViewModel";

  static BuildListViewModel keepFieldType;
}
