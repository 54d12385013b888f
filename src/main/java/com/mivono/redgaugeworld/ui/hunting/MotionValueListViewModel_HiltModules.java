/*
 * Registers MotionValueListViewModel in two Dagger multibinding maps keyed lazily by its class:
 * BindsModule maps the class to the view model as a ViewModel, and KeyModule maps the same class
 * to true.
 */
package com.mivono.redgaugeworld.ui.hunting;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MotionValueListViewModel_HiltModules {
  /**
   * The private constructor means this class only groups the two nested modules.
   */
  private MotionValueListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MotionValueListViewModel.class)
    public abstract ViewModel binds(MotionValueListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MotionValueListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
