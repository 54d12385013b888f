/*
 * Creates BuildDetailViewModel instances from five dependencies held as providers: an Android
 * Context, the screen's SavedStateHandle, the build and EFA config repositories, and the game
 * database. The static create only stores the providers and resolves nothing. Values are fetched
 * only when get runs, which takes one value from each provider and passes them to newInstance.
 * newInstance is the one place that calls the view model constructor, so its argument order must
 * match that constructor.
 */
package com.mivono.redgaugeworld.ui.build;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugeworld.data.game.GameDatabase;
import com.mivono.redgaugeworld.data.repository.BuildRepository;
import com.mivono.redgaugeworld.data.repository.EFAConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BuildDetailViewModel_Factory implements Factory<BuildDetailViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BuildRepository> buildRepositoryProvider;

  private final Provider<EFAConfigRepository> efaConfigRepositoryProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private BuildDetailViewModel_Factory(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BuildRepository> buildRepositoryProvider,
      Provider<EFAConfigRepository> efaConfigRepositoryProvider,
      Provider<GameDatabase> gameDbProvider) {
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.buildRepositoryProvider = buildRepositoryProvider;
    this.efaConfigRepositoryProvider = efaConfigRepositoryProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public BuildDetailViewModel get() {
    // Every call resolves each provider again and returns a new view model, with no caching here.
    // The providers are asked in constructor order, starting with the context.
    return newInstance(contextProvider.get(), savedStateHandleProvider.get(), buildRepositoryProvider.get(), efaConfigRepositoryProvider.get(), gameDbProvider.get());
  }

  public static BuildDetailViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BuildRepository> buildRepositoryProvider,
      Provider<EFAConfigRepository> efaConfigRepositoryProvider,
      Provider<GameDatabase> gameDbProvider) {
    return new BuildDetailViewModel_Factory(contextProvider, savedStateHandleProvider, buildRepositoryProvider, efaConfigRepositoryProvider, gameDbProvider);
  }

  /**
   * Takes values that are already resolved and passes them straight to the constructor. No null
   * check is made on the arguments, and none is needed on the result because a constructor call
   * cannot return null.
   */
  public static BuildDetailViewModel newInstance(Context context, SavedStateHandle savedStateHandle,
      BuildRepository buildRepository, EFAConfigRepository efaConfigRepository,
      GameDatabase gameDb) {
    return new BuildDetailViewModel(context, savedStateHandle, buildRepository, efaConfigRepository, gameDb);
  }
}
