/*
 * Supplies the SharedPreferences: get() takes the application Context and runs RepositoryModule's
 * provideSharedPreferences, which opens the private file named app_preferences.
 */
package com.mivono.redgaugeworld.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  private RepositoryModule_ProvideSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Nothing is cached in this factory; each call goes back to the module, and
    // getSharedPreferences on the same name returns the platform's shared instance for that file.
    return provideSharedPreferences(contextProvider.get());
  }

  public static RepositoryModule_ProvideSharedPreferencesFactory create(Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideSharedPreferencesFactory(contextProvider);
  }

  /**
   * A null from the module fails here with a NullPointerException.
   */
  public static SharedPreferences provideSharedPreferences(Context context) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideSharedPreferences(context));
  }
}
