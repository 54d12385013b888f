/*
 * Builds WeaponPickerViewModel for Dagger from six providers. create() stores them, and each get()
 * asks every provider for one value in constructor order, then hands the values to newInstance,
 * which calls the constructor. Callers that already hold the six objects can use newInstance
 * directly and skip the providers.
 */
package com.mivono.redgaugeworld.ui.picker;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugeworld.data.game.GameDatabase;
import com.mivono.redgaugeworld.data.repository.AppPreferencesRepository;
import com.mivono.redgaugeworld.data.repository.FavoriteRepository;
import com.mivono.redgaugeworld.data.repository.InventoryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WeaponPickerViewModel_Factory implements Factory<WeaponPickerViewModel> {
  /**
   * The providers are read only in get(), never in the constructor, so nothing is resolved until a
   * view model is requested.
   */
  private final Provider<Context> contextProvider;

  /**
   * Like the other providers, this one is asked again on every get(), so each view model gets
   * whatever handle the provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<InventoryRepository> inventoryRepositoryProvider;

  private final Provider<FavoriteRepository> favoritesProvider;

  private final Provider<AppPreferencesRepository> appPreferencesProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private WeaponPickerViewModel_Factory(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<FavoriteRepository> favoritesProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider,
      Provider<GameDatabase> gameDbProvider) {
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    this.favoritesProvider = favoritesProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public WeaponPickerViewModel get() {
    // The six get() calls run left to right, so if any provider throws, construction stops before
    // a view model exists.
    return newInstance(contextProvider.get(), savedStateHandleProvider.get(), inventoryRepositoryProvider.get(), favoritesProvider.get(), appPreferencesProvider.get(), gameDbProvider.get());
  }

  public static WeaponPickerViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<FavoriteRepository> favoritesProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider,
      Provider<GameDatabase> gameDbProvider) {
    return new WeaponPickerViewModel_Factory(contextProvider, savedStateHandleProvider, inventoryRepositoryProvider, favoritesProvider, appPreferencesProvider, gameDbProvider);
  }

  /**
   * The parameters map one to one onto the constructor, so a new constructor parameter needs a
   * provider field, a create() argument and a get() call here.
   */
  public static WeaponPickerViewModel newInstance(Context context,
      SavedStateHandle savedStateHandle, InventoryRepository inventoryRepository,
      FavoriteRepository favorites, AppPreferencesRepository appPreferences, GameDatabase gameDb) {
    return new WeaponPickerViewModel(context, savedStateHandle, inventoryRepository, favorites, appPreferences, gameDb);
  }
}
