/*
 * Dagger factory for the detail view model: create() wraps the SavedStateHandle provider, and
 * get() asks it for a handle and passes that to newInstance, which calls the constructor.
 */
package com.mivono.redgaugeworld.ui.monster;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds MonsterBrowserDetailViewModel from one provider; nothing is cached, so each get() returns
 * a new instance.
 */
public final class MonsterBrowserDetailViewModel_Factory implements Factory<MonsterBrowserDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private MonsterBrowserDetailViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MonsterBrowserDetailViewModel get() {
    // The provider is asked on every call, so each view model gets whatever handle the provider
    // returns at that moment.
    return newInstance(savedStateHandleProvider.get());
  }

  public static MonsterBrowserDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MonsterBrowserDetailViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * Static, so code that already holds a handle can build the view model without a factory.
   */
  public static MonsterBrowserDetailViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new MonsterBrowserDetailViewModel(savedStateHandle);
  }
}
