/*
 * Supplies a SearchEngine built from a GameDatabase. Each get call takes the database from its
 * provider and hands it to RepositoryModule.INSTANCE.provideSearchEngine, and no engine is cached
 * here.
 */
package com.mivono.redgaugeworld.di;

import com.mivono.redgaugeworld.data.game.GameDatabase;
import com.mivono.redgaugeworld.engine.SearchEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideSearchEngineFactory implements Factory<SearchEngine> {
  private final Provider<GameDatabase> gameDbProvider;

  private RepositoryModule_ProvideSearchEngineFactory(Provider<GameDatabase> gameDbProvider) {
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public SearchEngine get() {
    return provideSearchEngine(gameDbProvider.get());
  }

  public static RepositoryModule_ProvideSearchEngineFactory create(
      Provider<GameDatabase> gameDbProvider) {
    return new RepositoryModule_ProvideSearchEngineFactory(gameDbProvider);
  }

  public static SearchEngine provideSearchEngine(GameDatabase gameDb) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // engine never reaches a caller.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideSearchEngine(gameDb));
  }
}
