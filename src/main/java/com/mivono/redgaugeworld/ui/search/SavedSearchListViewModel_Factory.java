/*
 * Builds SavedSearchListViewModel for Dagger from a Context provider and a SearchRepository
 * provider. create() stores the providers, and get() resolves them and passes them to
 * newInstance(), which makes the one constructor call.
 */
package com.mivono.redgaugeworld.ui.search;

import android.content.Context;

import com.mivono.redgaugeworld.data.repository.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SavedSearchListViewModel_Factory implements Factory<SavedSearchListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<SearchRepository> repositoryProvider;

  private SavedSearchListViewModel_Factory(Provider<Context> contextProvider,
      Provider<SearchRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SavedSearchListViewModel get() {
    // Each call resolves both providers again and makes a new view model. Whether the Context and
    // repository are shared depends on those providers.
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static SavedSearchListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SearchRepository> repositoryProvider) {
    return new SavedSearchListViewModel_Factory(contextProvider, repositoryProvider);
  }

  public static SavedSearchListViewModel newInstance(Context context,
      SearchRepository repository) {
    return new SavedSearchListViewModel(context, repository);
  }
}
