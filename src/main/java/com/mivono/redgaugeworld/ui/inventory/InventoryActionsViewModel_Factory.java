/*
 * Builds InventoryActionsViewModel from a Context and an InventorySeeder. create() stores a
 * Provider for each, and get() resolves both and calls newInstance, which constructs a new view
 * model each time.
 */
package com.mivono.redgaugeworld.ui.inventory;

import android.content.Context;

import com.mivono.redgaugeworld.engine.InventorySeeder;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class InventoryActionsViewModel_Factory implements Factory<InventoryActionsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<InventorySeeder> seederProvider;

  private InventoryActionsViewModel_Factory(Provider<Context> contextProvider,
      Provider<InventorySeeder> seederProvider) {
    this.contextProvider = contextProvider;
    this.seederProvider = seederProvider;
  }

  @Override
  public InventoryActionsViewModel get() {
    // The context is resolved before the seeder, and both are resolved again on every call rather
    // than cached.
    return newInstance(contextProvider.get(), seederProvider.get());
  }

  public static InventoryActionsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<InventorySeeder> seederProvider) {
    return new InventoryActionsViewModel_Factory(contextProvider, seederProvider);
  }

  // Callable directly when a context and a seeder are already available.
  public static InventoryActionsViewModel newInstance(Context context, InventorySeeder seeder) {
    return new InventoryActionsViewModel(context, seeder);
  }
}
