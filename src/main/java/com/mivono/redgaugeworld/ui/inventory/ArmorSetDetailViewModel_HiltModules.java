/*
 * Registers the armor set detail view model with Dagger as two map entries keyed lazily by its
 * class: the injected instance bound as a ViewModel, and the constant true.
 */
package com.mivono.redgaugeworld.ui.inventory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ArmorSetDetailViewModel_HiltModules {
  private ArmorSetDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding, so Dagger builds the instance from the view model's injected constructor.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ArmorSetDetailViewModel.class)
    public abstract ViewModel binds(ArmorSetDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ArmorSetDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
