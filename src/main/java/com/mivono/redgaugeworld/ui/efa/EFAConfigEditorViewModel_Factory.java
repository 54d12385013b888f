package com.mivono.redgaugeworld.ui.efa;

import android.content.Context;
import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugeworld.data.game.GameDatabase;
import com.mivono.redgaugeworld.data.repository.AppPreferencesRepository;
import com.mivono.redgaugeworld.data.repository.EFAConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds EFAConfigEditorViewModel from five providers; nothing is cached, so each get() returns a new
 * instance.
 */
public final class EFAConfigEditorViewModel_Factory implements Factory<EFAConfigEditorViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<EFAConfigRepository> repositoryProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private final Provider<AppPreferencesRepository> appPreferencesProvider;

  private EFAConfigEditorViewModel_Factory(Provider<Context> contextProvider, Provider<SavedStateHandle> savedStateHandleProvider, Provider<EFAConfigRepository> repositoryProvider, Provider<GameDatabase> gameDbProvider, Provider<AppPreferencesRepository> appPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.gameDbProvider = gameDbProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public EFAConfigEditorViewModel get() {
    return newInstance(contextProvider.get(), savedStateHandleProvider.get(), repositoryProvider.get(), gameDbProvider.get(), appPreferencesProvider.get());
  }

  public static EFAConfigEditorViewModel_Factory create(Provider<Context> contextProvider, Provider<SavedStateHandle> savedStateHandleProvider, Provider<EFAConfigRepository> repositoryProvider, Provider<GameDatabase> gameDbProvider, Provider<AppPreferencesRepository> appPreferencesProvider) {
    return new EFAConfigEditorViewModel_Factory(contextProvider, savedStateHandleProvider, repositoryProvider, gameDbProvider, appPreferencesProvider);
  }

  public static EFAConfigEditorViewModel newInstance(Context context, SavedStateHandle savedStateHandle, EFAConfigRepository repository, GameDatabase gameDb, AppPreferencesRepository appPreferences) {
    return new EFAConfigEditorViewModel(context, savedStateHandle, repository, gameDb, appPreferences);
  }
}
