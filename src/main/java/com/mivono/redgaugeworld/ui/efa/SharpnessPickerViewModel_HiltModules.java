/*
 * Registers SharpnessPickerViewModel with Hilt through two Dagger modules sharing one lazy class
 * key: BindsModule maps the key to the view model instance, and KeyModule maps the same key to the
 * constant true from provide.
 */
package com.mivono.redgaugeworld.ui.efa;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SharpnessPickerViewModel_HiltModules {
  private SharpnessPickerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SharpnessPickerViewModel.class)
    public abstract ViewModel binds(SharpnessPickerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SharpnessPickerViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
