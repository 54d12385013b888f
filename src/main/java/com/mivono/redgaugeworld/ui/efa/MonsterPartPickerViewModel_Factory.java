/*
 * Supplies MonsterPartPickerViewModel to Dagger: create stores the saved-state and database
 * providers, and get asks each for a value and hands both to newInstance, which only calls the
 * constructor.
 */
package com.mivono.redgaugeworld.ui.efa;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugeworld.data.game.GameDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds MonsterPartPickerViewModel from two providers; nothing is cached, so each get() returns a new
 * instance.
 */
public final class MonsterPartPickerViewModel_Factory implements Factory<MonsterPartPickerViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private MonsterPartPickerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider, Provider<GameDatabase> gameDbProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public MonsterPartPickerViewModel get() {
    // Arguments are fetched in constructor order, saved-state handle first, and both providers are
    // asked again on each call.
    return newInstance(savedStateHandleProvider.get(), gameDbProvider.get());
  }

  public static MonsterPartPickerViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider, Provider<GameDatabase> gameDbProvider) {
    return new MonsterPartPickerViewModel_Factory(savedStateHandleProvider, gameDbProvider);
  }

  /**
   * Can be called directly with values already at hand, skipping the providers.
   */
  public static MonsterPartPickerViewModel newInstance(SavedStateHandle savedStateHandle, GameDatabase gameDb) {
    return new MonsterPartPickerViewModel(savedStateHandle, gameDb);
  }
}
