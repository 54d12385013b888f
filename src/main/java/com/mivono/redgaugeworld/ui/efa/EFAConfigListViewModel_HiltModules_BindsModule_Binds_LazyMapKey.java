package com.mivono.redgaugeworld.ui.efa;

public final class EFAConfigListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static EFAConfigListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.redgaugeworld.ui.efa.EFAConfigListViewModel";
}
