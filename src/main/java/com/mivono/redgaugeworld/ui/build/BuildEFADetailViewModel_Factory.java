/*
 * Creates BuildEFADetailViewModel instances from an Android Context, a SavedStateHandle, the build
 * and EFA config repositories, and the game database, all held as providers. create only stores
 * the providers. Each get resolves one value from every provider and hands the five values to
 * newInstance, which is the only caller of the view model constructor. newInstance's argument
 * order must therefore track that constructor's parameter order.
 */
package com.mivono.redgaugeworld.ui.build;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugeworld.data.game.GameDatabase;
import com.mivono.redgaugeworld.data.repository.BuildRepository;
import com.mivono.redgaugeworld.data.repository.EFAConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BuildEFADetailViewModel_Factory implements Factory<BuildEFADetailViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BuildRepository> buildRepositoryProvider;

  private final Provider<EFAConfigRepository> configRepositoryProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private BuildEFADetailViewModel_Factory(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BuildRepository> buildRepositoryProvider,
      Provider<EFAConfigRepository> configRepositoryProvider,
      Provider<GameDatabase> gameDbProvider) {
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.buildRepositoryProvider = buildRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public BuildEFADetailViewModel get() {
    // No view model is cached, so each call builds a new one from freshly resolved values. The
    // providers are asked in constructor order, starting with the context.
    return newInstance(contextProvider.get(), savedStateHandleProvider.get(), buildRepositoryProvider.get(), configRepositoryProvider.get(), gameDbProvider.get());
  }

  public static BuildEFADetailViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BuildRepository> buildRepositoryProvider,
      Provider<EFAConfigRepository> configRepositoryProvider,
      Provider<GameDatabase> gameDbProvider) {
    return new BuildEFADetailViewModel_Factory(contextProvider, savedStateHandleProvider, buildRepositoryProvider, configRepositoryProvider, gameDbProvider);
  }

  /**
   * Takes already resolved values and calls the constructor directly. The arguments are not
   * null-checked, and a constructor result is never null.
   */
  public static BuildEFADetailViewModel newInstance(Context context,
      SavedStateHandle savedStateHandle, BuildRepository buildRepository,
      EFAConfigRepository configRepository, GameDatabase gameDb) {
    return new BuildEFADetailViewModel(context, savedStateHandle, buildRepository, configRepository, gameDb);
  }
}
