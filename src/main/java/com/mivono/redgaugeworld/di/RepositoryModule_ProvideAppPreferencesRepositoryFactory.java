/*
 * Supplies the AppPreferencesRepository: get() takes the SharedPreferences from its provider and
 * wraps them through RepositoryModule's provideAppPreferencesRepository.
 */
package com.mivono.redgaugeworld.di;

import android.content.SharedPreferences;
import com.mivono.redgaugeworld.data.repository.AppPreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideAppPreferencesRepositoryFactory implements Factory<AppPreferencesRepository> {
  private final Provider<SharedPreferences> prefsProvider;

  private RepositoryModule_ProvideAppPreferencesRepositoryFactory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AppPreferencesRepository get() {
    // The SharedPreferences binding is a singleton in RepositoryModule, so every repository built
    // here works on the same app_preferences file.
    return provideAppPreferencesRepository(prefsProvider.get());
  }

  public static RepositoryModule_ProvideAppPreferencesRepositoryFactory create(Provider<SharedPreferences> prefsProvider) {
    return new RepositoryModule_ProvideAppPreferencesRepositoryFactory(prefsProvider);
  }

  /**
   * A null result from the module throws a NullPointerException here rather than reaching a
   * consumer.
   */
  public static AppPreferencesRepository provideAppPreferencesRepository(SharedPreferences prefs) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideAppPreferencesRepository(prefs));
  }
}
