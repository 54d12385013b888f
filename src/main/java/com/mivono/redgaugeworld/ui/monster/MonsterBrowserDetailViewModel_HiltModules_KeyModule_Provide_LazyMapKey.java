package com.mivono.redgaugeworld.ui.monster;

public final class MonsterBrowserDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the key class so it is not stripped.
  static MonsterBrowserDetailViewModel keepFieldType;

  /**
   * Must equal the class's fully qualified name, or lookups miss.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugeworld.ui.monster.MonsterBrowserDetailViewModel";
}
