/*
 * Supplies MotionValueBrowserViewModel to Dagger: create wraps the database provider, and get
 * pulls one database from it and passes it to newInstance, which only calls the constructor.
 */
package com.mivono.redgaugeworld.ui.hunting;

import com.mivono.redgaugeworld.data.game.GameDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds MotionValueBrowserViewModel from one provider; nothing is cached, so each get() returns a new instance.
 */
public final class MotionValueBrowserViewModel_Factory implements Factory<MotionValueBrowserViewModel> {
  private final Provider<GameDatabase> gameDbProvider;

  private MotionValueBrowserViewModel_Factory(Provider<GameDatabase> gameDbProvider) {
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public MotionValueBrowserViewModel get() {
    // Reads the provider on every call; newInstance can also be called directly when a database is
    // already at hand.
    return newInstance(gameDbProvider.get());
  }

  public static MotionValueBrowserViewModel_Factory create(Provider<GameDatabase> gameDbProvider) {
    return new MotionValueBrowserViewModel_Factory(gameDbProvider);
  }

  public static MotionValueBrowserViewModel newInstance(GameDatabase gameDb) {
    return new MotionValueBrowserViewModel(gameDb);
  }
}
