/*
 * Turns six dependency providers into ImportShareViewModel instances for the injection graph.
 * create() stores the providers, get() asks each one for a value in the constructor's parameter
 * order and hands them to newInstance, and newInstance calls the constructor directly. The
 * provider fields are final and set once, so one factory can serve any number of get() calls.
 */
package com.mivono.redgaugeworld.ui.share;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugeworld.data.game.GameDatabase;
import com.mivono.redgaugeworld.data.repository.AppPreferencesRepository;
import com.mivono.redgaugeworld.data.repository.BuildRepository;
import com.mivono.redgaugeworld.data.repository.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds ImportShareViewModel from six providers; nothing is cached, so each get() returns a new
 * instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ImportShareViewModel_Factory implements Factory<ImportShareViewModel> {
  // Each provider is read once per get(); whether it yields a shared or a fresh object is up to
  // the provider.
  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private final Provider<BuildRepository> buildRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<AppPreferencesRepository> appPreferencesProvider;

  // Private, so factories are made only through create().
  private ImportShareViewModel_Factory(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<GameDatabase> gameDbProvider,
      Provider<BuildRepository> buildRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.gameDbProvider = gameDbProvider;
    this.buildRepositoryProvider = buildRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  // All six providers are resolved before newInstance runs, so a provider that throws stops the
  // build before any view model is made.
  @Override
  public ImportShareViewModel get() {
    // The order must match the constructor.
    return newInstance(contextProvider.get(), savedStateHandleProvider.get(), gameDbProvider.get(), buildRepositoryProvider.get(), searchRepositoryProvider.get(), appPreferencesProvider.get());
  }

  // Returns a new factory on each call; the providers are stored exactly as given.
  public static ImportShareViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<GameDatabase> gameDbProvider,
      Provider<BuildRepository> buildRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider) {
    return new ImportShareViewModel_Factory(contextProvider, savedStateHandleProvider, gameDbProvider, buildRepositoryProvider, searchRepositoryProvider, appPreferencesProvider);
  }

  /**
   * Lets callers that already hold the dependencies skip the providers.
   */
  public static ImportShareViewModel newInstance(Context context,
      SavedStateHandle savedStateHandle, GameDatabase gameDb, BuildRepository buildRepository,
      SearchRepository searchRepository, AppPreferencesRepository appPreferences) {
    // Plain constructor call with no provider involved; the caller supplies each dependency
    // already built.
    return new ImportShareViewModel(context, savedStateHandle, gameDb, buildRepository, searchRepository, appPreferences);
  }
}
