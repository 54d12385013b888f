/*
 * Dagger factory for KeyModule's map entry: get returns KeyModule.provide's boolean, and create
 * returns one shared instance.
 */
package com.mivono.redgaugeworld.ui.hunting;

import dagger.internal.Factory;

public final class MotionValueListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MotionValueListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MotionValueListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building that instance until create first reads it, using JVM class
   * initialization to run this once.
   */
  private static final class InstanceHolder {
    static final MotionValueListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MotionValueListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
