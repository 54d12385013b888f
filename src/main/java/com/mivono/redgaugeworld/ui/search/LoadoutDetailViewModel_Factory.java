/*
 * Builds LoadoutDetailViewModel for Dagger from five providers, for Context, SavedStateHandle,
 * BuildRepository, GameDatabase and SharedPreferences. create() stores the providers, and get()
 * resolves each of them and passes the results to newInstance(), which makes the only constructor
 * call. The parameter order is the same in the constructor, in create() and in newInstance(), so
 * adding or removing a dependency means editing all three along with the fields.
 */
package com.mivono.redgaugeworld.ui.search;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugeworld.data.game.GameDatabase;
import com.mivono.redgaugeworld.data.repository.BuildRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoadoutDetailViewModel_Factory implements Factory<LoadoutDetailViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BuildRepository> buildRepositoryProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private LoadoutDetailViewModel_Factory(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BuildRepository> buildRepositoryProvider, Provider<GameDatabase> gameDbProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.buildRepositoryProvider = buildRepositoryProvider;
    this.gameDbProvider = gameDbProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LoadoutDetailViewModel get() {
    // The five providers are resolved left to right on every call, so each get() makes a new view
    // model. Any provider that builds a fresh object also gives a fresh object here.
    return newInstance(contextProvider.get(), savedStateHandleProvider.get(), buildRepositoryProvider.get(), gameDbProvider.get(), preferencesProvider.get());
  }

  public static LoadoutDetailViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BuildRepository> buildRepositoryProvider, Provider<GameDatabase> gameDbProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new LoadoutDetailViewModel_Factory(contextProvider, savedStateHandleProvider, buildRepositoryProvider, gameDbProvider, preferencesProvider);
  }

  public static LoadoutDetailViewModel newInstance(Context context,
      SavedStateHandle savedStateHandle, BuildRepository buildRepository, GameDatabase gameDb,
      SharedPreferences preferences) {
    // No two arguments share a type, so a wrong order would not compile here.
    return new LoadoutDetailViewModel(context, savedStateHandle, buildRepository, gameDb, preferences);
  }
}
