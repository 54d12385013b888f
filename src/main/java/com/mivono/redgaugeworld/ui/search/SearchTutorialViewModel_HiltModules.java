/*
 * Registers SearchTutorialViewModel in two maps keyed lazily by its class: BindsModule binds the
 * view model as a ViewModel entry, and KeyModule adds a boolean entry under the same key.
 */
package com.mivono.redgaugeworld.ui.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SearchTutorialViewModel_HiltModules {
  private SearchTutorialViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SearchTutorialViewModel.class)
    public abstract ViewModel binds(SearchTutorialViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SearchTutorialViewModel.class)
    public static boolean provide() {
      // The entry's value is the constant true for this class key.
      return true ;
    }
  }
}
