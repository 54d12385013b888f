/*
 * Supplies the BuildRepository: get() fetches the BuildDao and the GameDatabase from their
 * providers and passes them to RepositoryModule's provideBuildRepository.
 */
package com.mivono.redgaugeworld.di;

import com.mivono.redgaugeworld.data.game.GameDatabase;
import com.mivono.redgaugeworld.data.local.dao.BuildDao;
import com.mivono.redgaugeworld.data.repository.BuildRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideBuildRepositoryFactory implements Factory<BuildRepository> {
  /**
   * Draws the DAO from the singleton AppDatabase.
   */
  private final Provider<BuildDao> daoProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private RepositoryModule_ProvideBuildRepositoryFactory(Provider<BuildDao> daoProvider, Provider<GameDatabase> gameDbProvider) {
    this.daoProvider = daoProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public BuildRepository get() {
    // Both providers are asked on each call, and the game database request may block while that
    // database opens.
    return provideBuildRepository(daoProvider.get(), gameDbProvider.get());
  }

  public static RepositoryModule_ProvideBuildRepositoryFactory create(Provider<BuildDao> daoProvider, Provider<GameDatabase> gameDbProvider) {
    return new RepositoryModule_ProvideBuildRepositoryFactory(daoProvider, gameDbProvider);
  }

  /**
   * A null repository from the module throws a NullPointerException here rather than in a later
   * consumer.
   */
  public static BuildRepository provideBuildRepository(BuildDao dao, GameDatabase gameDb) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideBuildRepository(dao, gameDb));
  }
}
