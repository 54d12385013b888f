package com.mivono.redgaugeworld.di

import android.content.Context
import androidx.room.Room
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.game.SqliteGameDatabase
import com.mivono.redgaugeworld.data.game.open
import com.mivono.redgaugeworld.data.local.AppDatabase
import com.mivono.redgaugeworld.data.local.MIGRATION_1_2
import com.mivono.redgaugeworld.data.local.MIGRATION_2_3
import com.mivono.redgaugeworld.data.local.MIGRATION_3_4
import com.mivono.redgaugeworld.data.local.MIGRATION_4_5
import com.mivono.redgaugeworld.data.local.MIGRATION_5_6
import com.mivono.redgaugeworld.data.local.dao.AugmentedWeaponDao
import com.mivono.redgaugeworld.data.local.dao.BuildDao
import com.mivono.redgaugeworld.data.local.dao.EFAConfigDao
import com.mivono.redgaugeworld.data.local.dao.FavoriteDao
import com.mivono.redgaugeworld.data.local.dao.InventoryDao
import com.mivono.redgaugeworld.data.local.dao.SearchDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.runBlocking
import javax.inject.Singleton

/**
 * The user's Room database with its DAOs, and the read-only game database loaded from the bundled
 * asset. Both databases exist once per app; the DAOs are cheap views on the one AppDatabase.
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    /** File name of the user database, beside the game database's world.sqlite. */
    private const val USER_DB_NAME = "user.sqlite"

    /**
     * Older files are carried to version 6 by the migrations, so no user data is dropped on an
     * upgrade.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, USER_DB_NAME)
            .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6)
            .build()

    /**
     * Opening copies the asset if needed and loads every table into memory; the provider is
     * synchronous, so it blocks until that is done.
     */
    @Provides
    @Singleton
    fun provideGameDatabase(@ApplicationContext context: Context): GameDatabase =
        runBlocking { SqliteGameDatabase.open(context) }

    @Provides
    fun provideInventoryDao(db: AppDatabase): InventoryDao = db.inventoryDao()

    @Provides
    fun provideAugmentedWeaponDao(db: AppDatabase): AugmentedWeaponDao = db.augmentedWeaponDao()

    @Provides
    fun provideFavoriteDao(db: AppDatabase): FavoriteDao = db.favoriteDao()

    @Provides
    fun provideBuildDao(db: AppDatabase): BuildDao = db.buildDao()

    @Provides
    fun provideEFAConfigDao(db: AppDatabase): EFAConfigDao = db.efaConfigDao()

    @Provides
    fun provideSearchDao(db: AppDatabase): SearchDao = db.searchDao()
}
