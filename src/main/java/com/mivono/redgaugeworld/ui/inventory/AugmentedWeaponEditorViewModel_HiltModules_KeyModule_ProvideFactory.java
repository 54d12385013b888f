/*
 * Exposes the editor view model's true flag as a Dagger Factory, sharing one instance and
 * forwarding each request to the module method.
 */
package com.mivono.redgaugeworld.ui.inventory;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AugmentedWeaponEditorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AugmentedWeaponEditorViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AugmentedWeaponEditorViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class delays creating the single instance until create() first reads it, and JVM
  // class initialization makes that creation thread-safe.
  private static final class InstanceHolder {
    static final AugmentedWeaponEditorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AugmentedWeaponEditorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
