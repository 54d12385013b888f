/*
 * Creates SearchTutorialViewModel instances for injection: create wraps a provider of
 * AppPreferencesRepository, and each get call takes a repository from it and hands it to
 * newInstance, which calls the constructor.
 */
package com.mivono.redgaugeworld.ui.search;

import com.mivono.redgaugeworld.data.repository.AppPreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchTutorialViewModel_Factory implements Factory<SearchTutorialViewModel> {
  private final Provider<AppPreferencesRepository> preferencesProvider;

  private SearchTutorialViewModel_Factory(Provider<AppPreferencesRepository> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SearchTutorialViewModel get() {
    // The provider is queried on every call rather than once, so each view model receives whatever
    // repository the provider returns then.
    return newInstance(preferencesProvider.get());
  }

  public static SearchTutorialViewModel_Factory create(
      Provider<AppPreferencesRepository> preferencesProvider) {
    return new SearchTutorialViewModel_Factory(preferencesProvider);
  }

  public static SearchTutorialViewModel newInstance(AppPreferencesRepository preferences) {
    return new SearchTutorialViewModel(preferences);
  }
}
