/*
 * Supplies the EFAConfigRepository: get() fetches the EFAConfigDao and the GameDatabase from their
 * providers and hands them to RepositoryModule's provideEFAConfigRepository.
 */
package com.mivono.redgaugeworld.di;

import com.mivono.redgaugeworld.data.game.GameDatabase;
import com.mivono.redgaugeworld.data.local.dao.EFAConfigDao;
import com.mivono.redgaugeworld.data.repository.EFAConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideEFAConfigRepositoryFactory implements Factory<EFAConfigRepository> {
  /**
   * Yields the DAO of the one singleton AppDatabase.
   */
  private final Provider<EFAConfigDao> daoProvider;

  /**
   * Yields the game database, whose first opening runs inside runBlocking and holds the calling
   * thread.
   */
  private final Provider<GameDatabase> gameDbProvider;

  private RepositoryModule_ProvideEFAConfigRepositoryFactory(Provider<EFAConfigDao> daoProvider, Provider<GameDatabase> gameDbProvider) {
    this.daoProvider = daoProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public EFAConfigRepository get() {
    // The DAO is fetched before the game database on every call; nothing is cached in this
    // factory.
    return provideEFAConfigRepository(daoProvider.get(), gameDbProvider.get());
  }

  public static RepositoryModule_ProvideEFAConfigRepositoryFactory create(Provider<EFAConfigDao> daoProvider, Provider<GameDatabase> gameDbProvider) {
    return new RepositoryModule_ProvideEFAConfigRepositoryFactory(daoProvider, gameDbProvider);
  }

  /**
   * A null repository from the module fails here with a NullPointerException.
   */
  public static EFAConfigRepository provideEFAConfigRepository(EFAConfigDao dao, GameDatabase gameDb) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideEFAConfigRepository(dao, gameDb));
  }
}
