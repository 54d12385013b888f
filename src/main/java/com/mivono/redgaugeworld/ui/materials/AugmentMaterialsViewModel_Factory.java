/*
 * Builds AugmentMaterialsViewModel objects for Dagger. create() stores a SavedStateHandle provider
 * and a GameDatabase provider. Each get() pulls one value from each provider and passes both to
 * newInstance, which calls the view model's constructor.
 */
package com.mivono.redgaugeworld.ui.materials;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugeworld.data.game.GameDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AugmentMaterialsViewModel_Factory implements Factory<AugmentMaterialsViewModel> {
  /**
   * Queried on every get() call; this factory keeps no resolved handle of its own.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private AugmentMaterialsViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<GameDatabase> gameDbProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public AugmentMaterialsViewModel get() {
    // Both providers are read in constructor-argument order, handle first and database second,
    // each time a view model is requested.
    return newInstance(savedStateHandleProvider.get(), gameDbProvider.get());
  }

  public static AugmentMaterialsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<GameDatabase> gameDbProvider) {
    return new AugmentMaterialsViewModel_Factory(savedStateHandleProvider, gameDbProvider);
  }

  /**
   * Static so code that already holds both dependencies can build the view model without the
   * provider machinery.
   */
  public static AugmentMaterialsViewModel newInstance(SavedStateHandle savedStateHandle,
      GameDatabase gameDb) {
    return new AugmentMaterialsViewModel(savedStateHandle, gameDb);
  }
}
