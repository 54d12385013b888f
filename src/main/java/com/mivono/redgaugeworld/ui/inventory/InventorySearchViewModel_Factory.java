/*
 * Creates InventorySearchViewModel objects: get asks the context, database and weapon repository
 * providers for a value on every call and hands them to newInstance, which runs the constructor.
 * The constructor is private, so callers obtain a factory through create; newInstance lets code
 * that already holds the three dependencies build one without providers.
 */
package com.mivono.redgaugeworld.ui.inventory;

import android.content.Context;

import com.mivono.redgaugeworld.data.game.GameDatabase;
import com.mivono.redgaugeworld.data.repository.AugmentedWeaponRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InventorySearchViewModel_Factory implements Factory<InventorySearchViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private final Provider<AugmentedWeaponRepository> augmentedWeaponsProvider;

  private InventorySearchViewModel_Factory(Provider<Context> contextProvider,
      Provider<GameDatabase> gameDbProvider,
      Provider<AugmentedWeaponRepository> augmentedWeaponsProvider) {
    this.contextProvider = contextProvider;
    this.gameDbProvider = gameDbProvider;
    this.augmentedWeaponsProvider = augmentedWeaponsProvider;
  }

  @Override
  public InventorySearchViewModel get() {
    // Whether view models share dependency objects across calls depends on the providers' scopes,
    // not on this factory.
    return newInstance(contextProvider.get(), gameDbProvider.get(), augmentedWeaponsProvider.get());
  }

  public static InventorySearchViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GameDatabase> gameDbProvider,
      Provider<AugmentedWeaponRepository> augmentedWeaponsProvider) {
    return new InventorySearchViewModel_Factory(contextProvider, gameDbProvider, augmentedWeaponsProvider);
  }

  public static InventorySearchViewModel newInstance(Context context, GameDatabase gameDb,
      AugmentedWeaponRepository augmentedWeapons) {
    return new InventorySearchViewModel(context, gameDb, augmentedWeapons);
  }
}
