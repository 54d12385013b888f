/*
 * Builds MaterialDetailViewModel objects for Dagger. create() records a SavedStateHandle provider
 * and a GameDatabase provider. get() resolves both on every call and passes them on to
 * newInstance, which invokes the constructor.
 */
package com.mivono.redgaugeworld.ui.materials;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugeworld.data.game.GameDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MaterialDetailViewModel_Factory implements Factory<MaterialDetailViewModel> {
  /**
   * Asked for a value on each get() call rather than once up front.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private MaterialDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GameDatabase> gameDbProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public MaterialDetailViewModel get() {
    // The order of resolution, handle then database, follows newInstance's parameter list.
    return newInstance(savedStateHandleProvider.get(), gameDbProvider.get());
  }

  public static MaterialDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<GameDatabase> gameDbProvider) {
    return new MaterialDetailViewModel_Factory(savedStateHandleProvider, gameDbProvider);
  }

  /**
   * Static so the view model can be built straight from dependencies the caller already holds.
   */
  public static MaterialDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      GameDatabase gameDb) {
    return new MaterialDetailViewModel(savedStateHandle, gameDb);
  }
}
