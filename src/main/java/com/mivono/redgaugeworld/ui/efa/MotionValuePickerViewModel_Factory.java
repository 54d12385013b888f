/*
 * Supplies MotionValuePickerViewModel to Dagger: get asks the saved-state and database providers
 * for one value each and hands them, in constructor order, to newInstance, which only calls the
 * constructor.
 */
package com.mivono.redgaugeworld.ui.efa;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugeworld.data.game.GameDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds MotionValuePickerViewModel from two providers; nothing is cached, so each get() returns a new
 * instance.
 */
public final class MotionValuePickerViewModel_Factory implements Factory<MotionValuePickerViewModel> {
  /**
   * The handle it yields must hold the MotionValueMovePicker route's arguments, since the view
   * model's constructor decodes its weapon type from them.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private MotionValuePickerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider, Provider<GameDatabase> gameDbProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public MotionValuePickerViewModel get() {
    return newInstance(savedStateHandleProvider.get(), gameDbProvider.get());
  }

  public static MotionValuePickerViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider, Provider<GameDatabase> gameDbProvider) {
    return new MotionValuePickerViewModel_Factory(savedStateHandleProvider, gameDbProvider);
  }

  public static MotionValuePickerViewModel newInstance(SavedStateHandle savedStateHandle, GameDatabase gameDb) {
    // Skips the providers when both values are already at hand; the route decoding still runs in
    // the constructor.
    return new MotionValuePickerViewModel(savedStateHandle, gameDb);
  }
}
