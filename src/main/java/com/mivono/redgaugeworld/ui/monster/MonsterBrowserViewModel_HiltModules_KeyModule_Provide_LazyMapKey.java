package com.mivono.redgaugeworld.ui.monster;

public final class MonsterBrowserViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the key class so it is not stripped.
  static MonsterBrowserViewModel keepFieldType;

  /**
   * Must equal the class's fully qualified name, or lookups miss.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugeworld.ui.monster.MonsterBrowserViewModel";
}
