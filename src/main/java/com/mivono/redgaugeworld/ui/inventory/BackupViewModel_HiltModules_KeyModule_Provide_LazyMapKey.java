package com.mivono.redgaugeworld.ui.inventory;

/**
 * A class to allow specifying the keys (via strings) to {@link BackupViewModel_HiltModules.KeyModule#provide}.
 */
@SuppressWarnings("ClassNamedLikeTypeParameter")
public final class BackupViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal the fully qualified class name, or the lookup misses.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugeworld.ui.inventory.BackupViewModel";

  /**
   * The typed reference keeps the class tied to this key.
   */
  static BackupViewModel keepFieldType;
}
