/*
 * Builds DecorationAppraisalViewModel objects for Dagger. create() keeps providers for a
 * SavedStateHandle and a GameDatabase. Every get() asks each provider for a value and hands the
 * pair to newInstance, which runs the constructor.
 */
package com.mivono.redgaugeworld.ui.materials;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugeworld.data.game.GameDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DecorationAppraisalViewModel_Factory implements Factory<DecorationAppraisalViewModel> {
  /**
   * Looked up on each get() call rather than once at factory creation.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private DecorationAppraisalViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<GameDatabase> gameDbProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public DecorationAppraisalViewModel get() {
    // Argument order must match newInstance, and through it the constructor: handle first, then
    // database.
    return newInstance(savedStateHandleProvider.get(), gameDbProvider.get());
  }

  public static DecorationAppraisalViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<GameDatabase> gameDbProvider) {
    return new DecorationAppraisalViewModel_Factory(savedStateHandleProvider, gameDbProvider);
  }

  /**
   * Static entry point for building the view model when both dependencies are already available.
   */
  public static DecorationAppraisalViewModel newInstance(SavedStateHandle savedStateHandle,
      GameDatabase gameDb) {
    return new DecorationAppraisalViewModel(savedStateHandle, gameDb);
  }
}
