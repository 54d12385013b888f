/*
 * Builds SkillListViewModel instances from four providers: Context, game database,
 * FavoriteRepository and AppPreferencesRepository. create() stores the providers in a new factory.
 * Each get() takes one value from every provider and passes them to newInstance(), which calls the
 * constructor. Callers that already hold the four values can use newInstance() directly. Unlike
 * the detail view models, this one takes no saved-state handle.
 */
package com.mivono.redgaugeworld.ui.skills;

import android.content.Context;

import com.mivono.redgaugeworld.data.game.GameDatabase;
import com.mivono.redgaugeworld.data.repository.AppPreferencesRepository;
import com.mivono.redgaugeworld.data.repository.FavoriteRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SkillListViewModel_Factory implements Factory<SkillListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private final Provider<FavoriteRepository> favoritesProvider;

  private final Provider<AppPreferencesRepository> appPreferencesProvider;

  /**
   * Private, so instances are made only through create().
   */
  private SkillListViewModel_Factory(Provider<Context> contextProvider,
      Provider<GameDatabase> gameDbProvider, Provider<FavoriteRepository> favoritesProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.gameDbProvider = gameDbProvider;
    this.favoritesProvider = favoritesProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public SkillListViewModel get() {
    // A new view model is built on every call. The arguments are evaluated left to right (context,
    // database, favorites, preferences), and this order must match the constructor's parameters.
    return newInstance(contextProvider.get(), gameDbProvider.get(), favoritesProvider.get(), appPreferencesProvider.get());
  }

  public static SkillListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GameDatabase> gameDbProvider, Provider<FavoriteRepository> favoritesProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider) {
    return new SkillListViewModel_Factory(contextProvider, gameDbProvider, favoritesProvider, appPreferencesProvider);
  }

  public static SkillListViewModel newInstance(Context context, GameDatabase gameDb,
      FavoriteRepository favorites, AppPreferencesRepository appPreferences) {
    return new SkillListViewModel(context, gameDb, favorites, appPreferences);
  }
}
