/*
 * Supplies EFAGlossaryViewModel to Dagger: create wraps the database provider, and get pulls one
 * database from it and passes it to newInstance, which only calls the constructor.
 */
package com.mivono.redgaugeworld.ui.efa;

import com.mivono.redgaugeworld.data.game.GameDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds EFAGlossaryViewModel from one provider; nothing is cached, so each get() returns a new
 * instance.
 */
public final class EFAGlossaryViewModel_Factory implements Factory<EFAGlossaryViewModel> {
  private final Provider<GameDatabase> gameDbProvider;

  private EFAGlossaryViewModel_Factory(Provider<GameDatabase> gameDbProvider) {
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public EFAGlossaryViewModel get() {
    // The provider is asked on every call, so whether view models share one database depends on
    // that provider's binding.
    return newInstance(gameDbProvider.get());
  }

  public static EFAGlossaryViewModel_Factory create(Provider<GameDatabase> gameDbProvider) {
    return new EFAGlossaryViewModel_Factory(gameDbProvider);
  }

  public static EFAGlossaryViewModel newInstance(GameDatabase gameDb) {
    return new EFAGlossaryViewModel(gameDb);
  }
}
