/*
 * Supplies SharpnessPickerViewModel to Dagger: create wraps the database provider, and get takes
 * one database from it for newInstance, which only calls the constructor.
 */
package com.mivono.redgaugeworld.ui.efa;

import com.mivono.redgaugeworld.data.game.GameDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds SharpnessPickerViewModel from one provider; nothing is cached, so each get() returns a new
 * instance.
 */
public final class SharpnessPickerViewModel_Factory implements Factory<SharpnessPickerViewModel> {
  private final Provider<GameDatabase> gameDbProvider;

  private SharpnessPickerViewModel_Factory(Provider<GameDatabase> gameDbProvider) {
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public SharpnessPickerViewModel get() {
    // No value is kept between calls, so the provider's binding decides whether view models share
    // the database.
    return newInstance(gameDbProvider.get());
  }

  public static SharpnessPickerViewModel_Factory create(Provider<GameDatabase> gameDbProvider) {
    return new SharpnessPickerViewModel_Factory(gameDbProvider);
  }

  public static SharpnessPickerViewModel newInstance(GameDatabase gameDb) {
    return new SharpnessPickerViewModel(gameDb);
  }
}
