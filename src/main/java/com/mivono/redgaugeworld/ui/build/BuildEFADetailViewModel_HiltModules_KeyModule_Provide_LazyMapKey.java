/*
 * Pairs the lazy map key name used by KeyModule.provide with the BuildEFADetailViewModel type.
 */
package com.mivono.redgaugeworld.ui.build;

public final class BuildEFADetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.mivono.redgaugeworld.ui.build.BuildEFADetailViewModel";

  static BuildEFADetailViewModel keepFieldType;
}
