/*
 * Supplies SearchViewModel to Dagger: create() stores eight providers, and get() resolves each one
 * and passes the values to newInstance, which calls the constructor. The providers are kept
 * unresolved, so every dependency is fetched again on each get().
 */
package com.mivono.redgaugeworld.ui.search;

import android.content.Context;

import com.mivono.redgaugeworld.data.game.GameDatabase;
import com.mivono.redgaugeworld.data.repository.AppPreferencesRepository;
import com.mivono.redgaugeworld.data.repository.BuildRepository;
import com.mivono.redgaugeworld.data.repository.EFAConfigRepository;
import com.mivono.redgaugeworld.data.repository.InventoryRepository;
import com.mivono.redgaugeworld.data.repository.SearchRepository;
import com.mivono.redgaugeworld.engine.SearchEngine;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds SearchViewModel from eight providers; nothing is cached, so each get() returns a new
 * instance.
 */
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  /**
   * Fields hold providers, not values, in the same order as the constructor and newInstance
   * parameters.
   */
  private final Provider<Context> contextProvider;

  private final Provider<InventoryRepository> inventoryRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<BuildRepository> buildRepositoryProvider;

  private final Provider<EFAConfigRepository> efaConfigRepositoryProvider;

  private final Provider<AppPreferencesRepository> appPreferencesProvider;

  private final Provider<SearchEngine> engineProvider;

  private final Provider<GameDatabase> gameDbProvider;

  /**
   * Private, so outside code builds the factory through create().
   */
  private SearchViewModel_Factory(Provider<Context> contextProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<BuildRepository> buildRepositoryProvider,
      Provider<EFAConfigRepository> efaConfigRepositoryProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider,
      Provider<SearchEngine> engineProvider, Provider<GameDatabase> gameDbProvider) {
    this.contextProvider = contextProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.buildRepositoryProvider = buildRepositoryProvider;
    this.efaConfigRepositoryProvider = efaConfigRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.engineProvider = engineProvider;
    this.gameDbProvider = gameDbProvider;
  }

  /**
   * Whether repeated get() calls share a dependency is decided by each provider's own binding, not
   * here.
   */
  @Override
  public SearchViewModel get() {
    // Any change to SearchViewModel's constructor has to be matched here, in create() and in
    // newInstance().
    return newInstance(contextProvider.get(), inventoryRepositoryProvider.get(), searchRepositoryProvider.get(), buildRepositoryProvider.get(), efaConfigRepositoryProvider.get(), appPreferencesProvider.get(), engineProvider.get(), gameDbProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<Context> contextProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<BuildRepository> buildRepositoryProvider,
      Provider<EFAConfigRepository> efaConfigRepositoryProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider,
      Provider<SearchEngine> engineProvider, Provider<GameDatabase> gameDbProvider) {
    // Stores the providers as given; none is resolved until get() runs.
    return new SearchViewModel_Factory(contextProvider, inventoryRepositoryProvider, searchRepositoryProvider, buildRepositoryProvider, efaConfigRepositoryProvider, appPreferencesProvider, engineProvider, gameDbProvider);
  }

  /**
   * Static and free of providers, so code that already holds the dependencies can build the view
   * model directly.
   */
  public static SearchViewModel newInstance(Context context,
      InventoryRepository inventoryRepository, SearchRepository searchRepository,
      BuildRepository buildRepository, EFAConfigRepository efaConfigRepository,
      AppPreferencesRepository appPreferences, SearchEngine engine, GameDatabase gameDb) {
    return new SearchViewModel(context, inventoryRepository, searchRepository, buildRepository, efaConfigRepository, appPreferences, engine, gameDb);
  }
}
