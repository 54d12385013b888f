/*
 * Builds SkillDetailViewModel instances from four providers: the saved-state handle, the Context,
 * the game database and the FavoriteRepository. create() stores the providers in a new factory.
 * Each get() takes a value from every provider and hands the four to newInstance(), which calls
 * the constructor. Callers that already hold the values can use newInstance() directly.
 */
package com.mivono.redgaugeworld.ui.skills;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugeworld.data.game.GameDatabase;
import com.mivono.redgaugeworld.data.repository.FavoriteRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SkillDetailViewModel_Factory implements Factory<SkillDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private final Provider<FavoriteRepository> favoritesProvider;

  /**
   * The constructor is private, so factories come only from create().
   */
  private SkillDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> contextProvider, Provider<GameDatabase> gameDbProvider,
      Provider<FavoriteRepository> favoritesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
    this.gameDbProvider = gameDbProvider;
    this.favoritesProvider = favoritesProvider;
  }

  @Override
  public SkillDetailViewModel get() {
    // Every call builds a new view model. The providers are read left to right (handle, context,
    // database, favorites), and this order must match the constructor's parameters.
    return newInstance(savedStateHandleProvider.get(), contextProvider.get(), gameDbProvider.get(), favoritesProvider.get());
  }

  public static SkillDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider,
      Provider<GameDatabase> gameDbProvider, Provider<FavoriteRepository> favoritesProvider) {
    return new SkillDetailViewModel_Factory(savedStateHandleProvider, contextProvider, gameDbProvider, favoritesProvider);
  }

  public static SkillDetailViewModel newInstance(SavedStateHandle savedStateHandle, Context context,
      GameDatabase gameDb, FavoriteRepository favorites) {
    return new SkillDetailViewModel(savedStateHandle, context, gameDb, favorites);
  }
}
