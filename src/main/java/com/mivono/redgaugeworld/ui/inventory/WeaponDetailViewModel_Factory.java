/*
 * Creates WeaponDetailViewModel objects from five providers: get asks the saved-state, context,
 * database, inventory and favorites providers for a value on each call, in constructor order, and
 * passes them to newInstance, which runs the constructor. The constructor is private, so a factory
 * comes only from create; newInstance lets a caller with the dependencies in hand skip the
 * providers.
 */
package com.mivono.redgaugeworld.ui.inventory;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugeworld.data.game.GameDatabase;
import com.mivono.redgaugeworld.data.repository.FavoriteRepository;
import com.mivono.redgaugeworld.data.repository.InventoryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WeaponDetailViewModel_Factory implements Factory<WeaponDetailViewModel> {
  /**
   * Supplies the SavedStateHandle, the androidx lifecycle key-value state attached to a single
   * view model.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private final Provider<InventoryRepository> inventoryProvider;

  private final Provider<FavoriteRepository> favoritesProvider;

  private WeaponDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> contextProvider, Provider<GameDatabase> gameDbProvider,
      Provider<InventoryRepository> inventoryProvider,
      Provider<FavoriteRepository> favoritesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
    this.gameDbProvider = gameDbProvider;
    this.inventoryProvider = inventoryProvider;
    this.favoritesProvider = favoritesProvider;
  }

  @Override
  public WeaponDetailViewModel get() {
    // Builds a new view model on each call; nothing is cached in this factory.
    return newInstance(savedStateHandleProvider.get(), contextProvider.get(), gameDbProvider.get(), inventoryProvider.get(), favoritesProvider.get());
  }

  public static WeaponDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider,
      Provider<GameDatabase> gameDbProvider, Provider<InventoryRepository> inventoryProvider,
      Provider<FavoriteRepository> favoritesProvider) {
    return new WeaponDetailViewModel_Factory(savedStateHandleProvider, contextProvider, gameDbProvider, inventoryProvider, favoritesProvider);
  }

  /**
   * Direct constructor call, the same path get uses after resolving its providers.
   */
  public static WeaponDetailViewModel newInstance(SavedStateHandle savedStateHandle, Context context,
      GameDatabase gameDb, InventoryRepository inventory, FavoriteRepository favorites) {
    return new WeaponDetailViewModel(savedStateHandle, context, gameDb, inventory, favorites);
  }
}
