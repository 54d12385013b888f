/*
 * Builds SetBonusDetailViewModel instances from two providers: one for the saved-state handle and
 * one for the game database. create() stores the providers in a new factory. Each get() takes a
 * value from both providers and passes them to newInstance(), which calls the constructor. Callers
 * that already hold both values can call newInstance() directly.
 */
package com.mivono.redgaugeworld.ui.skills;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugeworld.data.game.GameDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SetBonusDetailViewModel_Factory implements Factory<SetBonusDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private SetBonusDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GameDatabase> gameDbProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public SetBonusDetailViewModel get() {
    // Every call builds a new view model. The handle is fetched before the database because Java
    // evaluates arguments left to right.
    return newInstance(savedStateHandleProvider.get(), gameDbProvider.get());
  }

  public static SetBonusDetailViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GameDatabase> gameDbProvider) {
    return new SetBonusDetailViewModel_Factory(savedStateHandleProvider, gameDbProvider);
  }

  public static SetBonusDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      GameDatabase gameDb) {
    return new SetBonusDetailViewModel(savedStateHandle, gameDb);
  }
}
