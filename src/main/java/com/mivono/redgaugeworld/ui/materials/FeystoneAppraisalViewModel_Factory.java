/*
 * Builds FeystoneAppraisalViewModel objects for Dagger. create() captures providers for a
 * SavedStateHandle and a GameDatabase. Each get() draws one value from each provider and passes
 * them to newInstance, which calls the constructor.
 */
package com.mivono.redgaugeworld.ui.materials;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugeworld.data.game.GameDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeystoneAppraisalViewModel_Factory implements Factory<FeystoneAppraisalViewModel> {
  /**
   * Consulted afresh on every get(); the factory stores only the provider.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private FeystoneAppraisalViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<GameDatabase> gameDbProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public FeystoneAppraisalViewModel get() {
    // The handle is resolved first and the database second, in the constructor's parameter order.
    return newInstance(savedStateHandleProvider.get(), gameDbProvider.get());
  }

  public static FeystoneAppraisalViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<GameDatabase> gameDbProvider) {
    return new FeystoneAppraisalViewModel_Factory(savedStateHandleProvider, gameDbProvider);
  }

  /**
   * Static so callers holding both dependencies can build the view model without going through
   * get().
   */
  public static FeystoneAppraisalViewModel newInstance(SavedStateHandle savedStateHandle,
      GameDatabase gameDb) {
    return new FeystoneAppraisalViewModel(savedStateHandle, gameDb);
  }
}
