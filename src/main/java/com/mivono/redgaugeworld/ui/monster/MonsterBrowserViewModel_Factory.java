/*
 * Dagger factory for the browser view model: create() stores the GameDatabase provider, and get()
 * takes a database from it and hands it to newInstance, which calls the constructor.
 */
package com.mivono.redgaugeworld.ui.monster;

import com.mivono.redgaugeworld.data.game.GameDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds MonsterBrowserViewModel from one provider; nothing is cached, so each get() returns a new instance.
 */
public final class MonsterBrowserViewModel_Factory implements Factory<MonsterBrowserViewModel> {
  private final Provider<GameDatabase> gameDbProvider;

  private MonsterBrowserViewModel_Factory(Provider<GameDatabase> gameDbProvider) {
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public MonsterBrowserViewModel get() {
    // The provider is read on each get(), so it alone decides whether instances share one
    // database.
    return newInstance(gameDbProvider.get());
  }

  public static MonsterBrowserViewModel_Factory create(Provider<GameDatabase> gameDbProvider) {
    return new MonsterBrowserViewModel_Factory(gameDbProvider);
  }

  public static MonsterBrowserViewModel newInstance(GameDatabase gameDb) {
    return new MonsterBrowserViewModel(gameDb);
  }
}
