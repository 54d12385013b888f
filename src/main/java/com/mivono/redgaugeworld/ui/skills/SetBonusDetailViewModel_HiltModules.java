/*
 * Registers SetBonusDetailViewModel in two class-keyed maps. BindsModule maps the class to the
 * instance typed as ViewModel, and KeyModule maps the same class to true.
 */
package com.mivono.redgaugeworld.ui.skills;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SetBonusDetailViewModel_HiltModules {
  private SetBonusDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SetBonusDetailViewModel.class)
    public abstract ViewModel binds(SetBonusDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SetBonusDetailViewModel.class)
    public static boolean provide() {
      // The value carries no data; the entry's class key is what marks the view model as
      // registered.
      return true;
    }
  }
}
