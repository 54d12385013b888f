/*
 * Holds the lazy key of BindsModule.binds as the view model's fully qualified class name.
 */
package com.mivono.redgaugeworld.ui.efa;

public final class EFAGlossaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static EFAGlossaryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.redgaugeworld.ui.efa.EFAGlossaryViewModel";
}
