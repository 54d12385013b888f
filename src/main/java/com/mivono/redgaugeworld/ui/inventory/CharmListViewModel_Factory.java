/*
 * Builds CharmListViewModel from a Context, the inventory and favorites repositories and the game
 * database. create() keeps a Provider for each, get() resolves them all and passes the results to
 * newInstance, and newInstance runs the constructor, producing a separate view model per call.
 */
package com.mivono.redgaugeworld.ui.inventory;

import android.content.Context;

import com.mivono.redgaugeworld.data.game.GameDatabase;
import com.mivono.redgaugeworld.data.repository.FavoriteRepository;
import com.mivono.redgaugeworld.data.repository.InventoryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CharmListViewModel_Factory implements Factory<CharmListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<InventoryRepository> inventoryProvider;

  private final Provider<FavoriteRepository> favoritesProvider;

  private final Provider<GameDatabase> gameDbProvider;

  // Providers are held as given; none is dereferenced until get().
  private CharmListViewModel_Factory(Provider<Context> contextProvider,
      Provider<InventoryRepository> inventoryProvider,
      Provider<FavoriteRepository> favoritesProvider, Provider<GameDatabase> gameDbProvider) {
    this.contextProvider = contextProvider;
    this.inventoryProvider = inventoryProvider;
    this.favoritesProvider = favoritesProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public CharmListViewModel get() {
    // Resolution follows constructor order: context, inventory, favorites, game database. Each
    // call resolves all four again.
    return newInstance(contextProvider.get(), inventoryProvider.get(), favoritesProvider.get(), gameDbProvider.get());
  }

  public static CharmListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<InventoryRepository> inventoryProvider,
      Provider<FavoriteRepository> favoritesProvider, Provider<GameDatabase> gameDbProvider) {
    return new CharmListViewModel_Factory(contextProvider, inventoryProvider, favoritesProvider, gameDbProvider);
  }

  // Lets callers build the view model from values they already hold, skipping the providers.
  public static CharmListViewModel newInstance(Context context, InventoryRepository inventory,
      FavoriteRepository favorites, GameDatabase gameDb) {
    return new CharmListViewModel(context, inventory, favorites, gameDb);
  }
}
