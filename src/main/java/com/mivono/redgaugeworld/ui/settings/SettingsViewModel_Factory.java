/*
 * Dagger factory for SettingsViewModel. create() stores the context and update-repository
 * providers, and get() reads one value from each and hands them to newInstance(), which calls the
 * constructor.
 */
package com.mivono.redgaugeworld.ui.settings;

import android.content.Context;

import com.mivono.redgaugeworld.data.update.AppUpdateRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds SettingsViewModel from two providers; nothing is cached, so each get() returns a new
 * instance.
 */
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AppUpdateRepository> updatesProvider;

  /**
   * Private: instances come only from create().
   */
  private SettingsViewModel_Factory(Provider<Context> contextProvider,
      Provider<AppUpdateRepository> updatesProvider) {
    this.contextProvider = contextProvider;
    this.updatesProvider = updatesProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Both providers are queried on every call, context first, so the view model gets whatever
    // they return at that moment.
    return newInstance(contextProvider.get(), updatesProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AppUpdateRepository> updatesProvider) {
    return new SettingsViewModel_Factory(contextProvider, updatesProvider);
  }

  /**
   * Builds the view model straight from both dependencies, without going through any provider.
   */
  public static SettingsViewModel newInstance(Context context, AppUpdateRepository updates) {
    return new SettingsViewModel(context, updates);
  }
}
