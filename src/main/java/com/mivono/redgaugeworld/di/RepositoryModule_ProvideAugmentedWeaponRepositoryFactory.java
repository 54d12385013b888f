/*
 * Supplies the AugmentedWeaponRepository: get() asks the DAO provider and then the GameDatabase
 * provider, and passes both to RepositoryModule's provideAugmentedWeaponRepository.
 */
package com.mivono.redgaugeworld.di;

import com.mivono.redgaugeworld.data.game.GameDatabase;
import com.mivono.redgaugeworld.data.local.dao.AugmentedWeaponDao;
import com.mivono.redgaugeworld.data.repository.AugmentedWeaponRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideAugmentedWeaponRepositoryFactory implements Factory<AugmentedWeaponRepository> {
  /**
   * Yields the DAO of the singleton AppDatabase.
   */
  private final Provider<AugmentedWeaponDao> daoProvider;

  /**
   * Yields the read-only game database; its first request blocks while that database opens inside
   * runBlocking.
   */
  private final Provider<GameDatabase> gameDbProvider;

  private RepositoryModule_ProvideAugmentedWeaponRepositoryFactory(Provider<AugmentedWeaponDao> daoProvider, Provider<GameDatabase> gameDbProvider) {
    this.daoProvider = daoProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public AugmentedWeaponRepository get() {
    // Both providers are asked on every call; this factory keeps no instance of its own.
    return provideAugmentedWeaponRepository(daoProvider.get(), gameDbProvider.get());
  }

  public static RepositoryModule_ProvideAugmentedWeaponRepositoryFactory create(Provider<AugmentedWeaponDao> daoProvider, Provider<GameDatabase> gameDbProvider) {
    return new RepositoryModule_ProvideAugmentedWeaponRepositoryFactory(daoProvider, gameDbProvider);
  }

  /**
   * The static form serves callers that already hold both dependencies; a null repository from the
   * module throws at once.
   */
  public static AugmentedWeaponRepository provideAugmentedWeaponRepository(AugmentedWeaponDao dao, GameDatabase gameDb) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideAugmentedWeaponRepository(dao, gameDb));
  }
}
