/*
 * Supplies the FavoriteRepository: get() fetches the FavoriteDao and passes it to
 * RepositoryModule's provideFavoriteRepository; unlike most repository factories here it needs no
 * game database.
 */
package com.mivono.redgaugeworld.di;

import com.mivono.redgaugeworld.data.local.dao.FavoriteDao;
import com.mivono.redgaugeworld.data.repository.FavoriteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideFavoriteRepositoryFactory implements Factory<FavoriteRepository> {
  private final Provider<FavoriteDao> daoProvider;

  private RepositoryModule_ProvideFavoriteRepositoryFactory(Provider<FavoriteDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public FavoriteRepository get() {
    // Each call goes back to the DAO provider and the module; no instance is kept in this factory.
    return provideFavoriteRepository(daoProvider.get());
  }

  public static RepositoryModule_ProvideFavoriteRepositoryFactory create(Provider<FavoriteDao> daoProvider) {
    return new RepositoryModule_ProvideFavoriteRepositoryFactory(daoProvider);
  }

  /**
   * A null result from the module throws a NullPointerException at once.
   */
  public static FavoriteRepository provideFavoriteRepository(FavoriteDao dao) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideFavoriteRepository(dao));
  }
}
