/*
 * Registers SkillPresetPickerViewModel with Dagger's multibinding maps: BindsModule puts the
 * instance into a ViewModel map and KeyModule puts true into a Boolean map, both under the same
 * lazy class key, so the two entries line up.
 */
package com.mivono.redgaugeworld.ui.picker;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SkillPresetPickerViewModel_HiltModules {
  private SkillPresetPickerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SkillPresetPickerViewModel.class)
    public abstract ViewModel binds(SkillPresetPickerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SkillPresetPickerViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
