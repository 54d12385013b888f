/*
 * Dagger factory for CharmPickerViewModel. create() stores four providers, and get() asks each one
 * for a value and passes them on to newInstance, which calls the view model constructor.
 */
package com.mivono.redgaugeworld.ui.picker;

import android.content.Context;
import androidx.lifecycle.SavedStateHandle;
import com.mivono.redgaugeworld.data.repository.FavoriteRepository;
import com.mivono.redgaugeworld.data.repository.InventoryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds CharmPickerViewModel from its providers; nothing is cached, so each get() returns a new instance.
 */
public final class CharmPickerViewModel_Factory implements Factory<CharmPickerViewModel> {
  /**
   * Each of these providers is called once per get(). Whether two view models share a dependency
   * therefore depends only on what that provider returns.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<InventoryRepository> inventoryRepositoryProvider;

  private final Provider<FavoriteRepository> favoritesProvider;

  /**
   * The constructor is private, so factories come only from create().
   */
  private CharmPickerViewModel_Factory(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<FavoriteRepository> favoritesProvider) {
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    this.favoritesProvider = favoritesProvider;
  }

  @Override
  public CharmPickerViewModel get() {
    // Arguments follow the view model constructor's order.
    return newInstance(contextProvider.get(), savedStateHandleProvider.get(), inventoryRepositoryProvider.get(), favoritesProvider.get());
  }

  /**
   * Stores the providers without calling any of them. No dependency is resolved until get() runs.
   */
  public static CharmPickerViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<FavoriteRepository> favoritesProvider) {
    return new CharmPickerViewModel_Factory(contextProvider, savedStateHandleProvider, inventoryRepositoryProvider, favoritesProvider);
  }

  /**
   * Lets callers that already hold the dependencies skip the providers.
   */
  public static CharmPickerViewModel newInstance(Context context, SavedStateHandle savedStateHandle, InventoryRepository inventoryRepository, FavoriteRepository favorites) {
    // Passes the arguments straight to the constructor, so building through get() and calling this
    // directly give equivalent view models.
    return new CharmPickerViewModel(context, savedStateHandle, inventoryRepository, favorites);
  }
}
