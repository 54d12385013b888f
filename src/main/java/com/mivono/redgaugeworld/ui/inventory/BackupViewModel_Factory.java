/*
 * Builds BackupViewModel from a Context and a BackupService. create() stores a Provider for each,
 * and each get() reads both providers and hands the values to newInstance, which constructs a new
 * view model.
 */
package com.mivono.redgaugeworld.ui.inventory;

import android.content.Context;

import com.mivono.redgaugeworld.data.backup.BackupService;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BackupViewModel_Factory implements Factory<BackupViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<BackupService> backupServiceProvider;

  private BackupViewModel_Factory(Provider<Context> contextProvider,
      Provider<BackupService> backupServiceProvider) {
    this.contextProvider = contextProvider;
    this.backupServiceProvider = backupServiceProvider;
  }

  @Override
  public BackupViewModel get() {
    // The context is fetched before the backup service, and both are fetched again on every call
    // rather than cached here.
    return newInstance(contextProvider.get(), backupServiceProvider.get());
  }

  public static BackupViewModel_Factory create(Provider<Context> contextProvider,
      Provider<BackupService> backupServiceProvider) {
    return new BackupViewModel_Factory(contextProvider, backupServiceProvider);
  }

  // Usable without providers when both values are already at hand.
  public static BackupViewModel newInstance(Context context, BackupService backupService) {
    return new BackupViewModel(context, backupService);
  }
}
