/*
 * Builds AugmentedWeaponListViewModel from five injected dependencies. create() stores one
 * Provider for each, and every get() pulls a value from each provider and passes them to
 * newInstance. newInstance calls the constructor, so each call yields a new view model. Code that
 * already holds the values can also call newInstance directly and skip the providers.
 */
package com.mivono.redgaugeworld.ui.inventory;

import android.content.Context;

import com.mivono.redgaugeworld.data.game.GameDatabase;
import com.mivono.redgaugeworld.data.repository.AppPreferencesRepository;
import com.mivono.redgaugeworld.data.repository.AugmentedWeaponRepository;
import com.mivono.redgaugeworld.data.repository.FavoriteRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AugmentedWeaponListViewModel_Factory implements Factory<AugmentedWeaponListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AugmentedWeaponRepository> repositoryProvider;

  private final Provider<FavoriteRepository> favoritesProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private final Provider<AppPreferencesRepository> appPreferencesProvider;

  // Private so callers go through create(); the providers are only stored here, and none is read
  // until get().
  private AugmentedWeaponListViewModel_Factory(Provider<Context> contextProvider,
      Provider<AugmentedWeaponRepository> repositoryProvider,
      Provider<FavoriteRepository> favoritesProvider, Provider<GameDatabase> gameDbProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.favoritesProvider = favoritesProvider;
    this.gameDbProvider = gameDbProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public AugmentedWeaponListViewModel get() {
    // Providers are queried in constructor order: context, repository, favorites, game database,
    // preferences. Whatever each returns at that moment is used, so whether those objects are
    // shared is decided by their own bindings.
    return newInstance(contextProvider.get(), repositoryProvider.get(), favoritesProvider.get(), gameDbProvider.get(), appPreferencesProvider.get());
  }

  public static AugmentedWeaponListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AugmentedWeaponRepository> repositoryProvider,
      Provider<FavoriteRepository> favoritesProvider, Provider<GameDatabase> gameDbProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider) {
    return new AugmentedWeaponListViewModel_Factory(contextProvider, repositoryProvider, favoritesProvider, gameDbProvider, appPreferencesProvider);
  }

  // Argument order must match the view model constructor; since all five parameter types differ, a
  // swap fails to compile.
  public static AugmentedWeaponListViewModel newInstance(Context context,
      AugmentedWeaponRepository repository, FavoriteRepository favorites, GameDatabase gameDb,
      AppPreferencesRepository appPreferences) {
    return new AugmentedWeaponListViewModel(context, repository, favorites, gameDb, appPreferences);
  }
}
