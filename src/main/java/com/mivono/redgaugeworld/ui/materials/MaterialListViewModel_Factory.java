/*
 * Builds MaterialListViewModel objects for Dagger from three injected dependencies: a Context, a
 * GameDatabase and a FavoriteRepository. create() stores one provider for each, and every get()
 * resolves all three and forwards them to newInstance, which calls the constructor.
 */
package com.mivono.redgaugeworld.ui.materials;

import android.content.Context;

import com.mivono.redgaugeworld.data.game.GameDatabase;
import com.mivono.redgaugeworld.data.repository.FavoriteRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MaterialListViewModel_Factory implements Factory<MaterialListViewModel> {
  /**
   * Unlike the sibling factories in this package, this one takes a Context instead of a
   * SavedStateHandle.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GameDatabase> gameDbProvider;

  /**
   * Third dependency, resolved on each get() together with the other two.
   */
  private final Provider<FavoriteRepository> favoritesProvider;

  private MaterialListViewModel_Factory(Provider<Context> contextProvider,
      Provider<GameDatabase> gameDbProvider, Provider<FavoriteRepository> favoritesProvider) {
    this.contextProvider = contextProvider;
    this.gameDbProvider = gameDbProvider;
    this.favoritesProvider = favoritesProvider;
  }

  @Override
  public MaterialListViewModel get() {
    // Providers are resolved in the order context, database, favorites, matching newInstance's
    // parameter list; reordering these would mismatch the arguments.
    return newInstance(contextProvider.get(), gameDbProvider.get(), favoritesProvider.get());
  }

  public static MaterialListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GameDatabase> gameDbProvider, Provider<FavoriteRepository> favoritesProvider) {
    return new MaterialListViewModel_Factory(contextProvider, gameDbProvider, favoritesProvider);
  }

  /**
   * Static so code already holding all three dependencies can build the view model without
   * providers.
   */
  public static MaterialListViewModel newInstance(Context context, GameDatabase gameDb,
      FavoriteRepository favorites) {
    return new MaterialListViewModel(context, gameDb, favorites);
  }
}
