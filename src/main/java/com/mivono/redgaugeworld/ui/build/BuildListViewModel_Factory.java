/*
 * Creates BuildListViewModel instances from a Context, the build and EFA config repositories, and
 * the game database, each held as a provider. Unlike the detail view model factories, no
 * SavedStateHandle is involved. create only stores the providers, and get resolves all four and
 * passes them to newInstance, the single place that calls the constructor.
 */
package com.mivono.redgaugeworld.ui.build;

import android.content.Context;

import com.mivono.redgaugeworld.data.game.GameDatabase;
import com.mivono.redgaugeworld.data.repository.BuildRepository;
import com.mivono.redgaugeworld.data.repository.EFAConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BuildListViewModel_Factory implements Factory<BuildListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<BuildRepository> buildsProvider;

  private final Provider<EFAConfigRepository> efaConfigsProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private BuildListViewModel_Factory(Provider<Context> contextProvider,
      Provider<BuildRepository> buildsProvider, Provider<EFAConfigRepository> efaConfigsProvider,
      Provider<GameDatabase> gameDbProvider) {
    this.contextProvider = contextProvider;
    this.buildsProvider = buildsProvider;
    this.efaConfigsProvider = efaConfigsProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public BuildListViewModel get() {
    // Each call resolves all four providers again, in constructor order, and returns a new view
    // model, so nothing is cached here.
    return newInstance(contextProvider.get(), buildsProvider.get(), efaConfigsProvider.get(), gameDbProvider.get());
  }

  public static BuildListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<BuildRepository> buildsProvider, Provider<EFAConfigRepository> efaConfigsProvider,
      Provider<GameDatabase> gameDbProvider) {
    return new BuildListViewModel_Factory(contextProvider, buildsProvider, efaConfigsProvider, gameDbProvider);
  }

  /**
   * Calls the constructor with values that are already resolved. No null check is made on the
   * arguments or on the result.
   */
  public static BuildListViewModel newInstance(Context context, BuildRepository builds,
      EFAConfigRepository efaConfigs, GameDatabase gameDb) {
    return new BuildListViewModel(context, builds, efaConfigs, gameDb);
  }
}
