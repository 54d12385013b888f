/*
 * Registers MonsterPartPickerViewModel with Hilt through two Dagger modules sharing one lazy class
 * key: BindsModule maps the key to the view model instance, and KeyModule maps the same key to the
 * constant true from provide.
 */
package com.mivono.redgaugeworld.ui.efa;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MonsterPartPickerViewModel_HiltModules {
  private MonsterPartPickerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MonsterPartPickerViewModel.class)
    public abstract ViewModel binds(MonsterPartPickerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MonsterPartPickerViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
