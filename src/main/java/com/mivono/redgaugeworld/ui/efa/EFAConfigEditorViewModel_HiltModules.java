package com.mivono.redgaugeworld.ui.efa;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EFAConfigEditorViewModel_HiltModules {
  private EFAConfigEditorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EFAConfigEditorViewModel.class)
    public abstract ViewModel binds(EFAConfigEditorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EFAConfigEditorViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
