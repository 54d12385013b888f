/*
 * Dagger factory for the armor picker view model. create() stores one provider per constructor
 * parameter. get() reads each of them once and passes the values to newInstance, which calls the
 * constructor directly. The factory itself keeps only the providers, never a built view model.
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

/**
 * Builds ArmorPickerViewModel from its providers; nothing is cached, so each get() returns a new instance.
 */
public final class ArmorPickerViewModel_Factory implements Factory<ArmorPickerViewModel> {
  /**
   * Each provider field is final and set only by the private constructor, so a factory's providers
   * never change after create().
   */
  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<InventoryRepository> inventoryRepositoryProvider;

  private final Provider<FavoriteRepository> favoritesProvider;

  private final Provider<AppPreferencesRepository> appPreferencesProvider;

  private final Provider<GameDatabase> gameDbProvider;

  /**
   * Private, so factories are made only through create().
   */
  private ArmorPickerViewModel_Factory(Provider<Context> contextProvider,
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

  /**
   * All six providers are read again on every call, so sharing between view models depends on what
   * each provider returns.
   */
  @Override
  public ArmorPickerViewModel get() {
    // Arguments follow the view model constructor's order.
    return newInstance(contextProvider.get(), savedStateHandleProvider.get(), inventoryRepositoryProvider.get(), favoritesProvider.get(), appPreferencesProvider.get(), gameDbProvider.get());
  }

  public static ArmorPickerViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<FavoriteRepository> favoritesProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider,
      Provider<GameDatabase> gameDbProvider) {
    // The six parameter types are all different, so swapping two arguments here or in newInstance
    // fails to compile instead of wiring the wrong dependency.
    return new ArmorPickerViewModel_Factory(contextProvider, savedStateHandleProvider, inventoryRepositoryProvider, favoritesProvider, appPreferencesProvider, gameDbProvider);
  }

  /**
   * Lets callers that already hold the dependencies skip the providers.
   */
  public static ArmorPickerViewModel newInstance(Context context, SavedStateHandle savedStateHandle, InventoryRepository inventoryRepository, FavoriteRepository favorites, AppPreferencesRepository appPreferences, GameDatabase gameDb) {
    // The preferences value is passed on to the constructor like the others.
    return new ArmorPickerViewModel(context, savedStateHandle, inventoryRepository, favorites, appPreferences, gameDb);
  }
}
