/*
 * Supplies the InventoryDao: get() takes the AppDatabase from its provider and reads its DAO
 * through DatabaseModule's provideInventoryDao.
 */
package com.mivono.redgaugeworld.di;

import com.mivono.redgaugeworld.data.local.AppDatabase;
import com.mivono.redgaugeworld.data.local.dao.InventoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideInventoryDaoFactory implements Factory<InventoryDao> {
  private final Provider<AppDatabase> dbProvider;

  private DatabaseModule_ProvideInventoryDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public InventoryDao get() {
    // The AppDatabase binding is a singleton, so every InventoryDao handed out here works on the
    // same database.
    return provideInventoryDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideInventoryDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvideInventoryDaoFactory(dbProvider);
  }

  public static InventoryDao provideInventoryDao(AppDatabase db) {
    // The module's result is null-checked, so a missing DAO fails here with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideInventoryDao(db));
  }
}
