/*
 * Supplies the read-only game database: get() fetches the application Context and runs
 * DatabaseModule's provideGameDatabase, which opens the database inside runBlocking.
 */
package com.mivono.redgaugeworld.di;

import android.content.Context;
import com.mivono.redgaugeworld.data.game.GameDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideGameDatabaseFactory implements Factory<GameDatabase> {
  private final Provider<Context> contextProvider;

  private DatabaseModule_ProvideGameDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GameDatabase get() {
    // The calling thread is held until the asset is copied if needed and every table is loaded
    // into memory.
    return provideGameDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvideGameDatabaseFactory create(Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideGameDatabaseFactory(contextProvider);
  }

  public static GameDatabase provideGameDatabase(Context context) {
    // A null database from the module throws a NullPointerException here instead of in a
    // repository that uses it.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideGameDatabase(context));
  }
}
