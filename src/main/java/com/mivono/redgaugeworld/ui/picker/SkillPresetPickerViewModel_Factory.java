/*
 * Builds SkillPresetPickerViewModel for Dagger: create() wraps a GameDatabase provider, and each
 * get() pulls a database from it and passes it to newInstance, which calls the constructor.
 */
package com.mivono.redgaugeworld.ui.picker;

import com.mivono.redgaugeworld.data.game.GameDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SkillPresetPickerViewModel_Factory implements Factory<SkillPresetPickerViewModel> {
  private final Provider<GameDatabase> gameDbProvider;

  private SkillPresetPickerViewModel_Factory(Provider<GameDatabase> gameDbProvider) {
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public SkillPresetPickerViewModel get() {
    // Each call makes a new view model; the provider alone decides whether the database is new or
    // shared.
    return newInstance(gameDbProvider.get());
  }

  public static SkillPresetPickerViewModel_Factory create(
      Provider<GameDatabase> gameDbProvider) {
    return new SkillPresetPickerViewModel_Factory(gameDbProvider);
  }

  public static SkillPresetPickerViewModel newInstance(GameDatabase gameDb) {
    return new SkillPresetPickerViewModel(gameDb);
  }
}
