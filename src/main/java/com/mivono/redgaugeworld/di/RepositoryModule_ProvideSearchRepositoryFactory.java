/*
 * Builds a SearchRepository from a SearchDao, an AugmentedWeaponRepository and a GameDatabase,
 * each held as a provider. Each get call resolves all three providers again and passes them to
 * RepositoryModule.INSTANCE.provideSearchRepository. This class keeps no repository of its own, so
 * any reuse comes from the providers or the module. The static provideSearchRepository lets a
 * caller that already has the three values skip the providers.
 */
package com.mivono.redgaugeworld.di;

import com.mivono.redgaugeworld.data.game.GameDatabase;
import com.mivono.redgaugeworld.data.local.dao.SearchDao;
import com.mivono.redgaugeworld.data.repository.AugmentedWeaponRepository;
import com.mivono.redgaugeworld.data.repository.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideSearchRepositoryFactory implements Factory<SearchRepository> {
  private final Provider<SearchDao> daoProvider;

  private final Provider<AugmentedWeaponRepository> augmentedRepositoryProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private RepositoryModule_ProvideSearchRepositoryFactory(Provider<SearchDao> daoProvider,
      Provider<AugmentedWeaponRepository> augmentedRepositoryProvider,
      Provider<GameDatabase> gameDbProvider) {
    this.daoProvider = daoProvider;
    this.augmentedRepositoryProvider = augmentedRepositoryProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public SearchRepository get() {
    // Arguments are resolved left to right, starting with the dao, so if an earlier provider
    // throws, the later ones are never asked.
    return provideSearchRepository(daoProvider.get(), augmentedRepositoryProvider.get(), gameDbProvider.get());
  }

  public static RepositoryModule_ProvideSearchRepositoryFactory create(
      Provider<SearchDao> daoProvider,
      Provider<AugmentedWeaponRepository> augmentedRepositoryProvider,
      Provider<GameDatabase> gameDbProvider) {
    return new RepositoryModule_ProvideSearchRepositoryFactory(daoProvider, augmentedRepositoryProvider, gameDbProvider);
  }

  public static SearchRepository provideSearchRepository(SearchDao dao,
      AugmentedWeaponRepository augmentedRepository, GameDatabase gameDb) {
    // A null result from the module throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideSearchRepository(dao, augmentedRepository, gameDb));
  }
}
