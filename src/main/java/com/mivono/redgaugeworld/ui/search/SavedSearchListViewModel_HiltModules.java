/*
 * Registers SavedSearchListViewModel in Dagger map multibindings under a lazy class key:
 * BindsModule maps the view model as a ViewModel, and KeyModule maps true under the same key.
 */
package com.mivono.redgaugeworld.ui.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SavedSearchListViewModel_HiltModules {
  /**
   * Holds only the nested modules, so it is never instantiated.
   */
  private SavedSearchListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SavedSearchListViewModel.class)
    public abstract ViewModel binds(SavedSearchListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SavedSearchListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
