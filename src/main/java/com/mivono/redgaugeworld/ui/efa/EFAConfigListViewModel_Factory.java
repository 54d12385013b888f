package com.mivono.redgaugeworld.ui.efa;

import android.content.Context;

import com.mivono.redgaugeworld.data.game.GameDatabase;
import com.mivono.redgaugeworld.data.repository.EFAConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds EFAConfigListViewModel from three providers; nothing is cached, so each get() returns a new
 * instance.
 */
public final class EFAConfigListViewModel_Factory implements Factory<EFAConfigListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<EFAConfigRepository> repositoryProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private EFAConfigListViewModel_Factory(Provider<Context> contextProvider, Provider<EFAConfigRepository> repositoryProvider, Provider<GameDatabase> gameDbProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public EFAConfigListViewModel get() {
    return newInstance(contextProvider.get(), repositoryProvider.get(), gameDbProvider.get());
  }

  public static EFAConfigListViewModel_Factory create(Provider<Context> contextProvider, Provider<EFAConfigRepository> repositoryProvider, Provider<GameDatabase> gameDbProvider) {
    return new EFAConfigListViewModel_Factory(contextProvider, repositoryProvider, gameDbProvider);
  }

  public static EFAConfigListViewModel newInstance(Context context, EFAConfigRepository repository, GameDatabase gameDb) {
    return new EFAConfigListViewModel(context, repository, gameDb);
  }
}
