package com.mivono.redgaugeworld.ui.efa;

public final class EFAConfigListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static EFAConfigListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.redgaugeworld.ui.efa.EFAConfigListViewModel";
}
