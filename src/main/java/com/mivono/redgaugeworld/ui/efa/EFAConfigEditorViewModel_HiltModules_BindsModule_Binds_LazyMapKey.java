package com.mivono.redgaugeworld.ui.efa;

public final class EFAConfigEditorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static EFAConfigEditorViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.redgaugeworld.ui.efa.EFAConfigEditorViewModel";
}
