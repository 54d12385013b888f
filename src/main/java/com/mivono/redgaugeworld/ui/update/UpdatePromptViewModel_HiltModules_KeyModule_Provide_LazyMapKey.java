package com.mivono.redgaugeworld.ui.update;

public final class UpdatePromptViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the key class so it is not stripped.
  static UpdatePromptViewModel keepFieldType;

  /**
   * Must equal the class's fully qualified name, or lookups miss.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugeworld.ui.update.UpdatePromptViewModel";
}
