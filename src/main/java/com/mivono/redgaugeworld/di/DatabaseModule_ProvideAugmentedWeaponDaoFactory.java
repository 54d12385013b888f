/*
 * Supplies the AugmentedWeaponDao: get() asks the AppDatabase provider for the database and has
 * DatabaseModule's provideAugmentedWeaponDao read that database's DAO.
 */
package com.mivono.redgaugeworld.di;

import com.mivono.redgaugeworld.data.local.AppDatabase;
import com.mivono.redgaugeworld.data.local.dao.AugmentedWeaponDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideAugmentedWeaponDaoFactory implements Factory<AugmentedWeaponDao> {
  private final Provider<AppDatabase> dbProvider;

  private DatabaseModule_ProvideAugmentedWeaponDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public AugmentedWeaponDao get() {
    // The AppDatabase binding is a singleton in DatabaseModule, so repeated calls reach DAOs of
    // the same database.
    return provideAugmentedWeaponDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideAugmentedWeaponDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvideAugmentedWeaponDaoFactory(dbProvider);
  }

  /**
   * A null DAO from the module fails here with a NullPointerException instead of later inside a
   * repository.
   */
  public static AugmentedWeaponDao provideAugmentedWeaponDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAugmentedWeaponDao(db));
  }
}
