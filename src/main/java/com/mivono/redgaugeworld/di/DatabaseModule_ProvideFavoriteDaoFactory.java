/*
 * Supplies the FavoriteDao: get() fetches the AppDatabase and lets DatabaseModule's
 * provideFavoriteDao read the DAO from it.
 */
package com.mivono.redgaugeworld.di;

import com.mivono.redgaugeworld.data.local.AppDatabase;
import com.mivono.redgaugeworld.data.local.dao.FavoriteDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideFavoriteDaoFactory implements Factory<FavoriteDao> {
  private final Provider<AppDatabase> dbProvider;

  private DatabaseModule_ProvideFavoriteDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public FavoriteDao get() {
    // Each call goes back to the database provider and the module; the AppDatabase it reaches is
    // the one singleton database.
    return provideFavoriteDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideFavoriteDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvideFavoriteDaoFactory(dbProvider);
  }

  /**
   * The static form serves callers that already hold the database; a null DAO throws at once.
   */
  public static FavoriteDao provideFavoriteDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideFavoriteDao(db));
  }
}
