package com.mivono.redgaugeworld.ui.inventory;

/**
 * A class to allow specifying the keys (via strings) to {@link AugmentedWeaponEditorViewModel_HiltModules.BindsModule#binds}.
 */
@SuppressWarnings("ClassNamedLikeTypeParameter")
public final class AugmentedWeaponEditorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal the ViewModel's fully qualified name exactly, or the map lookup misses.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugeworld.ui.inventory.AugmentedWeaponEditorViewModel";

  /**
   * The typed reference keeps the class tied to this key.
   */
  static AugmentedWeaponEditorViewModel keepFieldType;
}
