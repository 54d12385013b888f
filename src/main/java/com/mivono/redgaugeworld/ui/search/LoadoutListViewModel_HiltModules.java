/*
 * Adds LoadoutListViewModel to Hilt's view-model maps. BindsModule maps the lazy class key to the
 * instance as a ViewModel, and KeyModule maps the same key to a flag.
 */
package com.mivono.redgaugeworld.ui.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LoadoutListViewModel_HiltModules {
  private LoadoutListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LoadoutListViewModel.class)
    public abstract ViewModel binds(LoadoutListViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LoadoutListViewModel.class)
    public static boolean provide() {
      // The flag is always true, so the entry itself marks the class as registered.
      return true;
    }
  }
}
