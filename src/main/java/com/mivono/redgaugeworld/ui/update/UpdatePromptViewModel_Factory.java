/*
 * Dagger factory for UpdatePromptViewModel. create() keeps the context and checker providers, and
 * get() pulls one value from each and passes them to newInstance(), which calls the constructor.
 */
package com.mivono.redgaugeworld.ui.update;

import android.content.Context;

import com.mivono.redgaugeworld.data.update.AppUpdateChecker;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds UpdatePromptViewModel from two providers; nothing is cached, so each get() returns a new
 * instance.
 */
public final class UpdatePromptViewModel_Factory implements Factory<UpdatePromptViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AppUpdateChecker> checkerProvider;

  /**
   * Private: instances come only from create().
   */
  private UpdatePromptViewModel_Factory(Provider<Context> contextProvider,
      Provider<AppUpdateChecker> checkerProvider) {
    this.contextProvider = contextProvider;
    this.checkerProvider = checkerProvider;
  }

  @Override
  public UpdatePromptViewModel get() {
    // The view model's init block calls checkForUpdates(), so each get() also launches a fresh
    // update check.
    return newInstance(contextProvider.get(), checkerProvider.get());
  }

  public static UpdatePromptViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AppUpdateChecker> checkerProvider) {
    return new UpdatePromptViewModel_Factory(contextProvider, checkerProvider);
  }

  /**
   * Builds the view model directly from both dependencies, without going through any provider.
   */
  public static UpdatePromptViewModel newInstance(Context context, AppUpdateChecker checker) {
    return new UpdatePromptViewModel(context, checker);
  }
}
