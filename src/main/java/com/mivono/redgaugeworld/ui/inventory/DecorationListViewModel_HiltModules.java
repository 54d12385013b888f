/*
 * Contributes DecorationListViewModel to two Dagger maps keyed by its class through a lazy class
 * key: once as a ViewModel and once as the constant true.
 */
package com.mivono.redgaugeworld.ui.inventory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DecorationListViewModel_HiltModules {
  private DecorationListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DecorationListViewModel.class)
    public abstract ViewModel binds(DecorationListViewModel vm);
  }

  /**
   * A concrete class whose only member is a static method, so Dagger calls provide() without
   * instantiating it.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DecorationListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
