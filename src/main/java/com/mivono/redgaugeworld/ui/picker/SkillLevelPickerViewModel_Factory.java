/*
 * Dagger factory for SkillLevelPickerViewModel. create() stores five providers, and get() asks
 * each one for a value and passes them on to newInstance, which calls the view model constructor.
 * The saved-state handle comes first and the context second, unlike the charm picker factory.
 */
package com.mivono.redgaugeworld.ui.picker;

import android.content.Context;
import androidx.lifecycle.SavedStateHandle;
import com.mivono.redgaugeworld.data.game.GameDatabase;
import com.mivono.redgaugeworld.data.repository.AppPreferencesRepository;
import com.mivono.redgaugeworld.data.repository.FavoriteRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds SkillLevelPickerViewModel from its providers; nothing is cached, so each get() returns a new instance.
 */
public final class SkillLevelPickerViewModel_Factory implements Factory<SkillLevelPickerViewModel> {
  /**
   * Each of these providers is called once per get(). Whether two view models share the database
   * or a repository therefore depends only on what that provider returns.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private final Provider<FavoriteRepository> favoritesProvider;

  private final Provider<AppPreferencesRepository> appPreferencesProvider;

  /**
   * The constructor is private, so factories come only from create(). The parameter order matches
   * get() and newInstance.
   */
  private SkillLevelPickerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> contextProvider,
      Provider<GameDatabase> gameDbProvider,
      Provider<FavoriteRepository> favoritesProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
    this.gameDbProvider = gameDbProvider;
    this.favoritesProvider = favoritesProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public SkillLevelPickerViewModel get() {
    // Arguments follow the view model constructor's order.
    return newInstance(savedStateHandleProvider.get(), contextProvider.get(), gameDbProvider.get(), favoritesProvider.get(), appPreferencesProvider.get());
  }

  /**
   * Stores the providers without calling any of them. Nothing is resolved until get() runs, so no
   * view model is built while the factory is merely created.
   */
  public static SkillLevelPickerViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> contextProvider,
      Provider<GameDatabase> gameDbProvider,
      Provider<FavoriteRepository> favoritesProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider) {
    return new SkillLevelPickerViewModel_Factory(savedStateHandleProvider, contextProvider, gameDbProvider, favoritesProvider, appPreferencesProvider);
  }

  /**
   * Lets callers that already hold the dependencies skip the providers.
   */
  public static SkillLevelPickerViewModel newInstance(SavedStateHandle savedStateHandle, Context context, GameDatabase gameDb, FavoriteRepository favorites, AppPreferencesRepository appPreferences) {
    // Passes the arguments straight to the constructor in the same order, so get() and direct
    // callers build equivalent view models.
    return new SkillLevelPickerViewModel(savedStateHandle, context, gameDb, favorites, appPreferences);
  }
}
