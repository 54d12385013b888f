/*
 * Supplies the EFAConfigDao: get() fetches the AppDatabase from its provider and passes it to
 * DatabaseModule's provideEFAConfigDao, which returns that database's DAO.
 */
package com.mivono.redgaugeworld.di;

import com.mivono.redgaugeworld.data.local.AppDatabase;
import com.mivono.redgaugeworld.data.local.dao.EFAConfigDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideEFAConfigDaoFactory implements Factory<EFAConfigDao> {
  private final Provider<AppDatabase> dbProvider;

  private DatabaseModule_ProvideEFAConfigDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public EFAConfigDao get() {
    // The database provider is asked on every call; since the AppDatabase is a singleton, every
    // DAO comes from the same database.
    return provideEFAConfigDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideEFAConfigDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvideEFAConfigDaoFactory(dbProvider);
  }

  /**
   * A null DAO from the module throws a NullPointerException here rather than in a consumer.
   */
  public static EFAConfigDao provideEFAConfigDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideEFAConfigDao(db));
  }
}
