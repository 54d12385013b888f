/*
 * Supplies the AppUpdateRepository by taking an AppUpdateRepositoryImpl from its provider and
 * returning it through RepositoryModule's provideAppUpdateRepository, which hands the same object
 * back typed as the interface.
 */
package com.mivono.redgaugeworld.di;

import com.mivono.redgaugeworld.data.update.AppUpdateRepository;
import com.mivono.redgaugeworld.data.update.AppUpdateRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideAppUpdateRepositoryFactory implements Factory<AppUpdateRepository> {
  /**
   * The provider yields the concrete class, whose injected constructor takes the application
   * Context; no other dependency passes through this factory.
   */
  private final Provider<AppUpdateRepositoryImpl> implProvider;

  private RepositoryModule_ProvideAppUpdateRepositoryFactory(
      Provider<AppUpdateRepositoryImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public AppUpdateRepository get() {
    // Since the module returns the impl unchanged, the repository a caller gets is the very object
    // this provider produced.
    return provideAppUpdateRepository(implProvider.get());
  }

  public static RepositoryModule_ProvideAppUpdateRepositoryFactory create(
      Provider<AppUpdateRepositoryImpl> implProvider) {
    return new RepositoryModule_ProvideAppUpdateRepositoryFactory(implProvider);
  }

  /**
   * Wraps the module call so a null AppUpdateRepository fails here with a clear error instead of
   * surfacing later in a consumer.
   */
  public static AppUpdateRepository provideAppUpdateRepository(AppUpdateRepositoryImpl impl) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideAppUpdateRepository(impl));
  }
}
