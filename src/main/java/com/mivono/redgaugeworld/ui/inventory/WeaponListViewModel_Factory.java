/*
 * Creates WeaponListViewModel objects: get asks the context, inventory, favorites, database and
 * app preferences providers for a value on every call, in constructor order, and passes them to
 * newInstance, which runs the constructor. The constructor is private, so a factory comes only
 * from create; newInstance lets a caller that already holds the five dependencies build one
 * without providers.
 */
package com.mivono.redgaugeworld.ui.inventory;

import android.content.Context;

import com.mivono.redgaugeworld.data.game.GameDatabase;
import com.mivono.redgaugeworld.data.repository.AppPreferencesRepository;
import com.mivono.redgaugeworld.data.repository.FavoriteRepository;
import com.mivono.redgaugeworld.data.repository.InventoryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WeaponListViewModel_Factory implements Factory<WeaponListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<InventoryRepository> inventoryProvider;

  private final Provider<FavoriteRepository> favoritesProvider;

  private final Provider<GameDatabase> gameDbProvider;

  /**
   * Supplies the AppPreferencesRepository, the fifth and last constructor argument.
   */
  private final Provider<AppPreferencesRepository> appPreferencesProvider;

  private WeaponListViewModel_Factory(Provider<Context> contextProvider,
      Provider<InventoryRepository> inventoryProvider,
      Provider<FavoriteRepository> favoritesProvider, Provider<GameDatabase> gameDbProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.inventoryProvider = inventoryProvider;
    this.favoritesProvider = favoritesProvider;
    this.gameDbProvider = gameDbProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public WeaponListViewModel get() {
    // Builds a new view model on each call; nothing is cached in this factory, and any sharing of
    // dependencies comes from the providers' scopes.
    return newInstance(contextProvider.get(), inventoryProvider.get(), favoritesProvider.get(), gameDbProvider.get(), appPreferencesProvider.get());
  }

  public static WeaponListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<InventoryRepository> inventoryProvider,
      Provider<FavoriteRepository> favoritesProvider, Provider<GameDatabase> gameDbProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider) {
    return new WeaponListViewModel_Factory(contextProvider, inventoryProvider, favoritesProvider, gameDbProvider, appPreferencesProvider);
  }

  /**
   * Direct constructor call, the same path get uses after resolving its providers.
   */
  public static WeaponListViewModel newInstance(Context context, InventoryRepository inventory,
      FavoriteRepository favorites, GameDatabase gameDb,
      AppPreferencesRepository appPreferences) {
    return new WeaponListViewModel(context, inventory, favorites, gameDb, appPreferences);
  }
}
