/*
 * Exposes KeyModule's constant true for WeaponDetailViewModel as a Boolean factory; get and
 * provide both forward to it, and create returns one shared instance.
 */
package com.mivono.redgaugeworld.ui.inventory;

import dagger.internal.Factory;

public final class WeaponDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WeaponDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WeaponDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized only when create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    static final WeaponDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WeaponDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
