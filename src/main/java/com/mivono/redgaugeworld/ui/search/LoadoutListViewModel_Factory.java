/*
 * Builds LoadoutListViewModel for Dagger from a GameDatabase provider and an
 * AppPreferencesRepository provider. get() resolves both and passes them to newInstance(), which
 * makes the single constructor call, and create() only stores the providers.
 */
package com.mivono.redgaugeworld.ui.search;

import com.mivono.redgaugeworld.data.game.GameDatabase;
import com.mivono.redgaugeworld.data.repository.AppPreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoadoutListViewModel_Factory implements Factory<LoadoutListViewModel> {
  private final Provider<GameDatabase> gameDbProvider;

  private final Provider<AppPreferencesRepository> appPreferencesProvider;

  private LoadoutListViewModel_Factory(Provider<GameDatabase> gameDbProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider) {
    this.gameDbProvider = gameDbProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public LoadoutListViewModel get() {
    // Both providers are resolved on each call, so each get() returns a separate view model, and
    // those providers decide whether the database and preferences are shared.
    return newInstance(gameDbProvider.get(), appPreferencesProvider.get());
  }

  public static LoadoutListViewModel_Factory create(Provider<GameDatabase> gameDbProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider) {
    return new LoadoutListViewModel_Factory(gameDbProvider, appPreferencesProvider);
  }

  public static LoadoutListViewModel newInstance(GameDatabase gameDb,
      AppPreferencesRepository appPreferences) {
    return new LoadoutListViewModel(gameDb, appPreferences);
  }
}
