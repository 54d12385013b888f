package com.mivono.redgaugeworld.ui.efa;

import dagger.internal.Factory;

public final class EFAConfigEditorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EFAConfigEditorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EFAConfigEditorViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final EFAConfigEditorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EFAConfigEditorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
