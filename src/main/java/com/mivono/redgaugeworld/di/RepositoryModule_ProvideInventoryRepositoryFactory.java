/*
 * Supplies the InventoryRepository: get() collects the inventory DAO, the augmented weapon DAO and
 * the game database from their providers and hands them to RepositoryModule's
 * provideInventoryRepository.
 */
package com.mivono.redgaugeworld.di;

import com.mivono.redgaugeworld.data.game.GameDatabase;
import com.mivono.redgaugeworld.data.local.dao.AugmentedWeaponDao;
import com.mivono.redgaugeworld.data.local.dao.InventoryDao;
import com.mivono.redgaugeworld.data.repository.InventoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideInventoryRepositoryFactory implements Factory<InventoryRepository> {
  /**
   * Both DAO providers draw on the singleton AppDatabase, so the repository's two DAOs work on one
   * database.
   */
  private final Provider<InventoryDao> inventoryDaoProvider;

  private final Provider<AugmentedWeaponDao> augmentedWeaponDaoProvider;

  /**
   * Its first request opens the game database inside runBlocking and holds the calling thread
   * until that is done.
   */
  private final Provider<GameDatabase> gameDbProvider;

  private RepositoryModule_ProvideInventoryRepositoryFactory(Provider<InventoryDao> inventoryDaoProvider, Provider<AugmentedWeaponDao> augmentedWeaponDaoProvider, Provider<GameDatabase> gameDbProvider) {
    this.inventoryDaoProvider = inventoryDaoProvider;
    this.augmentedWeaponDaoProvider = augmentedWeaponDaoProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public InventoryRepository get() {
    // Providers are asked in the constructor's parameter order on every call; this factory keeps
    // no instance of its own.
    return provideInventoryRepository(inventoryDaoProvider.get(), augmentedWeaponDaoProvider.get(), gameDbProvider.get());
  }

  public static RepositoryModule_ProvideInventoryRepositoryFactory create(Provider<InventoryDao> inventoryDaoProvider, Provider<AugmentedWeaponDao> augmentedWeaponDaoProvider, Provider<GameDatabase> gameDbProvider) {
    return new RepositoryModule_ProvideInventoryRepositoryFactory(inventoryDaoProvider, augmentedWeaponDaoProvider, gameDbProvider);
  }

  /**
   * Callers holding all three dependencies can use this directly; a null repository from the
   * module throws a NullPointerException here.
   */
  public static InventoryRepository provideInventoryRepository(InventoryDao inventoryDao, AugmentedWeaponDao augmentedWeaponDao, GameDatabase gameDb) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideInventoryRepository(inventoryDao, augmentedWeaponDao, gameDb));
  }
}
