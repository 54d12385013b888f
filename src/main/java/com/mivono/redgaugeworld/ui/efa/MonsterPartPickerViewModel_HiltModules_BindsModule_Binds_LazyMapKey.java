/*
 * Holds BindsModule's lazy key as the view model's fully qualified class name, next to a field
 * typed as that class.
 */
package com.mivono.redgaugeworld.ui.efa;

public final class MonsterPartPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MonsterPartPickerViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.redgaugeworld.ui.efa.MonsterPartPickerViewModel";
}
