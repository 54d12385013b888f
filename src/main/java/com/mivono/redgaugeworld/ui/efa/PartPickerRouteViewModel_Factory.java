/*
 * Supplies PartPickerRouteViewModel to Dagger from a single SavedStateHandle provider: get asks it
 * for a handle and passes it to newInstance, which only calls the constructor.
 */
package com.mivono.redgaugeworld.ui.efa;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds PartPickerRouteViewModel from one provider; nothing is cached, so each get() returns a new
 * instance.
 */
public final class PartPickerRouteViewModel_Factory implements Factory<PartPickerRouteViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private PartPickerRouteViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PartPickerRouteViewModel get() {
    // The provider is asked again on each call, so each view model gets the handle the provider
    // yields for that request.
    return newInstance(savedStateHandleProvider.get());
  }

  public static PartPickerRouteViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PartPickerRouteViewModel_Factory(savedStateHandleProvider);
  }

  public static PartPickerRouteViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new PartPickerRouteViewModel(savedStateHandle);
  }
}
