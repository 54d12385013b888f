/*
 * Builds BuildSearchPickerViewModel for Dagger by holding one provider for each constructor
 * argument and resolving both providers when get() runs. create() wraps the providers, and
 * newInstance() makes the one constructor call that get() and direct callers share.
 */
package com.mivono.redgaugeworld.ui.search;

import android.content.Context;

import com.mivono.redgaugeworld.data.repository.BuildRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BuildSearchPickerViewModel_Factory implements Factory<BuildSearchPickerViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<BuildRepository> repositoryProvider;

  private BuildSearchPickerViewModel_Factory(Provider<Context> contextProvider,
      Provider<BuildRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BuildSearchPickerViewModel get() {
    // Each call asks both providers again and builds a new view model, so the scope of those
    // providers decides whether the Context and repository are shared.
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static BuildSearchPickerViewModel_Factory create(Provider<Context> contextProvider,
      Provider<BuildRepository> repositoryProvider) {
    return new BuildSearchPickerViewModel_Factory(contextProvider, repositoryProvider);
  }

  public static BuildSearchPickerViewModel newInstance(Context context,
      BuildRepository repository) {
    return new BuildSearchPickerViewModel(context, repository);
  }
}
