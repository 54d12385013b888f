/*
 * Supplies the InventorySeeder: get() fetches the InventoryRepository and the GameDatabase from
 * their providers and builds the seeder through RepositoryModule's provideInventorySeeder.
 */
package com.mivono.redgaugeworld.di;

import com.mivono.redgaugeworld.data.game.GameDatabase;
import com.mivono.redgaugeworld.data.repository.InventoryRepository;
import com.mivono.redgaugeworld.engine.InventorySeeder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideInventorySeederFactory implements Factory<InventorySeeder> {
  /**
   * The repository provider in turn needs the inventory and augmented weapon DAOs and the game
   * database, so asking it may build that whole chain first.
   */
  private final Provider<InventoryRepository> inventoryProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private RepositoryModule_ProvideInventorySeederFactory(Provider<InventoryRepository> inventoryProvider, Provider<GameDatabase> gameDbProvider) {
    this.inventoryProvider = inventoryProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public InventorySeeder get() {
    // The repository is fetched before the game database; both requests may wait on the game
    // database open, which runs inside runBlocking.
    return provideInventorySeeder(inventoryProvider.get(), gameDbProvider.get());
  }

  public static RepositoryModule_ProvideInventorySeederFactory create(Provider<InventoryRepository> inventoryProvider, Provider<GameDatabase> gameDbProvider) {
    return new RepositoryModule_ProvideInventorySeederFactory(inventoryProvider, gameDbProvider);
  }

  /**
   * A null seeder from the module throws here at once.
   */
  public static InventorySeeder provideInventorySeeder(InventoryRepository inventory, GameDatabase gameDb) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideInventorySeeder(inventory, gameDb));
  }
}
