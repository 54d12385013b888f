/*
 * Builds MotionValueListViewModel instances for Dagger: create stores two providers, and each get
 * call pulls a SavedStateHandle and a GameDatabase from them and passes both to newInstance, which
 * calls the constructor directly.
 */
package com.mivono.redgaugeworld.ui.hunting;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugeworld.data.game.GameDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MotionValueListViewModel_Factory implements Factory<MotionValueListViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private MotionValueListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GameDatabase> gameDbProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public MotionValueListViewModel get() {
    // Providers are read on every call rather than once in the constructor, so each view model
    // receives whatever those providers return at that moment.
    return newInstance(savedStateHandleProvider.get(), gameDbProvider.get());
  }

  public static MotionValueListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<GameDatabase> gameDbProvider) {
    return new MotionValueListViewModel_Factory(savedStateHandleProvider, gameDbProvider);
  }

  public static MotionValueListViewModel newInstance(SavedStateHandle savedStateHandle,
      GameDatabase gameDb) {
    return new MotionValueListViewModel(savedStateHandle, gameDb);
  }
}
