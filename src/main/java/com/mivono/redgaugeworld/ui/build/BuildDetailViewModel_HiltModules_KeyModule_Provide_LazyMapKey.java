/*
 * Pairs the lazy map key name used by KeyModule.provide with the BuildDetailViewModel type.
 */
package com.mivono.redgaugeworld.ui.build;

public final class BuildDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.mivono.redgaugeworld.ui.build.BuildDetailViewModel";

  static BuildDetailViewModel keepFieldType;
}
