/*
 * Builds EFAConfigPickerViewModel for Dagger from a SavedStateHandle provider and an
 * EFAConfigRepository provider, resolving both when get() runs. create() stores the providers, and
 * newInstance() makes the single constructor call.
 */
package com.mivono.redgaugeworld.ui.search;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugeworld.data.repository.EFAConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EFAConfigPickerViewModel_Factory implements Factory<EFAConfigPickerViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<EFAConfigRepository> repositoryProvider;

  private EFAConfigPickerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<EFAConfigRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EFAConfigPickerViewModel get() {
    // Both providers are resolved on each call, so every get() returns a new view model tied to
    // the SavedStateHandle the provider gives at that moment.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static EFAConfigPickerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<EFAConfigRepository> repositoryProvider) {
    return new EFAConfigPickerViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static EFAConfigPickerViewModel newInstance(SavedStateHandle savedStateHandle,
      EFAConfigRepository repository) {
    // Arguments go in the constructor's order, which is saved state first and then the repository.
    return new EFAConfigPickerViewModel(savedStateHandle, repository);
  }
}
