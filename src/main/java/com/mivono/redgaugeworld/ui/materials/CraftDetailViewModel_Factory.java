/*
 * Builds CraftDetailViewModel objects for Dagger. create() stores a SavedStateHandle provider and
 * a GameDatabase provider. get() resolves both on every call and forwards them to newInstance,
 * which invokes the constructor.
 */
package com.mivono.redgaugeworld.ui.materials;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugeworld.data.game.GameDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CraftDetailViewModel_Factory implements Factory<CraftDetailViewModel> {
  /**
   * Resolved again on each get(); no value is cached in the factory.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private CraftDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GameDatabase> gameDbProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public CraftDetailViewModel get() {
    // The handle is fetched before the database, matching the constructor's parameter order.
    return newInstance(savedStateHandleProvider.get(), gameDbProvider.get());
  }

  public static CraftDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<GameDatabase> gameDbProvider) {
    return new CraftDetailViewModel_Factory(savedStateHandleProvider, gameDbProvider);
  }

  /**
   * Static so the view model can be constructed directly from already resolved dependencies.
   */
  public static CraftDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      GameDatabase gameDb) {
    return new CraftDetailViewModel(savedStateHandle, gameDb);
  }
}
