/*
 * Registers EFAGlossaryViewModel with Hilt through two Dagger modules keyed by the same lazy class
 * key: BindsModule maps the key to the view model instance, and KeyModule maps it to the constant
 * true from provide.
 */
package com.mivono.redgaugeworld.ui.efa;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EFAGlossaryViewModel_HiltModules {
  private EFAGlossaryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EFAGlossaryViewModel.class)
    public abstract ViewModel binds(EFAGlossaryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EFAGlossaryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
