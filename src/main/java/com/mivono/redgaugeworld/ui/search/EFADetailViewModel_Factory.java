/*
 * Builds EFADetailViewModel for Dagger from three providers, for the SavedStateHandle, the
 * EFAConfigRepository and the GameDatabase. get() resolves all three providers and passes them to
 * newInstance(), which makes the only constructor call, and create() just stores the providers.
 */
package com.mivono.redgaugeworld.ui.search;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugeworld.data.game.GameDatabase;
import com.mivono.redgaugeworld.data.repository.EFAConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EFADetailViewModel_Factory implements Factory<EFADetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<EFAConfigRepository> repositoryProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private EFADetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<EFAConfigRepository> repositoryProvider, Provider<GameDatabase> gameDbProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public EFADetailViewModel get() {
    // The providers are resolved in constructor order on each call, so each get() yields a new
    // view model, and the scope of each provider decides whether its dependency is shared.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), gameDbProvider.get());
  }

  public static EFADetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<EFAConfigRepository> repositoryProvider, Provider<GameDatabase> gameDbProvider) {
    return new EFADetailViewModel_Factory(savedStateHandleProvider, repositoryProvider, gameDbProvider);
  }

  public static EFADetailViewModel newInstance(SavedStateHandle savedStateHandle,
      EFAConfigRepository repository, GameDatabase gameDb) {
    // Changing the view model's constructor means changing this signature, the fields and create()
    // together.
    return new EFADetailViewModel(savedStateHandle, repository, gameDb);
  }
}
