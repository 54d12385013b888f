/*
 * Registers BuildDetailViewModel in two Dagger maps under the same lazy class key. BindsModule
 * adds the view model as a ViewModel value, and KeyModule adds true to a map of booleans.
 */
package com.mivono.redgaugeworld.ui.build;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BuildDetailViewModel_HiltModules {
  private BuildDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BuildDetailViewModel.class)
    public abstract ViewModel binds(BuildDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BuildDetailViewModel.class)
    public static boolean provide() {
      // The value is always true, so only the key's presence in the map carries meaning.
      return true;
    }
  }
}
