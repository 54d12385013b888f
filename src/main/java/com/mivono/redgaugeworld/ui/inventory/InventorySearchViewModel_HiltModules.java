/*
 * Registers InventorySearchViewModel under its class key in two multibound maps: KeyModule adds
 * the constant true, and BindsModule maps the same key to the view model typed as ViewModel.
 */
package com.mivono.redgaugeworld.ui.inventory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InventorySearchViewModel_HiltModules {
  /**
   * Never instantiated; it only groups the two nested modules.
   */
  private InventorySearchViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InventorySearchViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(InventorySearchViewModel.class)
    public abstract ViewModel binds(InventorySearchViewModel vm);
  }
}
