/*
 * Turns KeyModule.provide() into a Dagger Factory<Boolean>. create() always hands back the same
 * instance, and get() returns the boxed constant that provide() yields.
 */
package com.mivono.redgaugeworld.ui.materials;

import dagger.internal.Factory;

public final class FeystoneAppraisalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FeystoneAppraisalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FeystoneAppraisalViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holding INSTANCE in a nested class postpones its creation to the first create() call, and
   * class initialization makes that thread-safe and one-time.
   */
  private static final class InstanceHolder {
    static final FeystoneAppraisalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeystoneAppraisalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
