/*
 * Supplies the BuildDao: get() takes the AppDatabase from its provider and reads its DAO through
 * DatabaseModule's provideBuildDao.
 */
package com.mivono.redgaugeworld.di;

import com.mivono.redgaugeworld.data.local.AppDatabase;
import com.mivono.redgaugeworld.data.local.dao.BuildDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideBuildDaoFactory implements Factory<BuildDao> {
  private final Provider<AppDatabase> dbProvider;

  private DatabaseModule_ProvideBuildDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public BuildDao get() {
    // AppDatabase is a singleton binding in DatabaseModule, so each DAO handed out here belongs to
    // that one database.
    return provideBuildDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideBuildDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvideBuildDaoFactory(dbProvider);
  }

  /**
   * The module's result is null-checked here, so a missing DAO fails before it reaches a
   * repository.
   */
  public static BuildDao provideBuildDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideBuildDao(db));
  }
}
