/*
 * Wires the app's repositories, the inventory seeder and the search engine to their
 * implementations inside the singleton component. The DAOs and the GameDatabase come from
 * DatabaseModule; the AugmentedWeaponRepository feeds the SearchRepository and the
 * InventoryRepository feeds the InventorySeeder, so each of those receives the one shared
 * instance. The update repository is bound to AppUpdateRepositoryImpl, which builds itself through
 * its injected constructor.
 */
package com.mivono.redgaugeworld.di

import android.content.Context
import android.content.SharedPreferences
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.local.dao.AugmentedWeaponDao
import com.mivono.redgaugeworld.data.local.dao.BuildDao
import com.mivono.redgaugeworld.data.local.dao.EFAConfigDao
import com.mivono.redgaugeworld.data.local.dao.FavoriteDao
import com.mivono.redgaugeworld.data.local.dao.InventoryDao
import com.mivono.redgaugeworld.data.local.dao.SearchDao
import com.mivono.redgaugeworld.data.repository.AppPreferencesRepository
import com.mivono.redgaugeworld.data.repository.AppPreferencesRepositoryImpl
import com.mivono.redgaugeworld.data.repository.AugmentedWeaponRepository
import com.mivono.redgaugeworld.data.repository.AugmentedWeaponRepositoryImpl
import com.mivono.redgaugeworld.data.repository.BuildRepository
import com.mivono.redgaugeworld.data.repository.BuildRepositoryImpl
import com.mivono.redgaugeworld.data.repository.EFAConfigRepository
import com.mivono.redgaugeworld.data.repository.EFAConfigRepositoryImpl
import com.mivono.redgaugeworld.data.repository.FavoriteRepository
import com.mivono.redgaugeworld.data.repository.FavoriteRepositoryImpl
import com.mivono.redgaugeworld.data.repository.InventoryRepository
import com.mivono.redgaugeworld.data.repository.InventoryRepositoryImpl
import com.mivono.redgaugeworld.data.repository.SearchRepository
import com.mivono.redgaugeworld.data.repository.SearchRepositoryImpl
import com.mivono.redgaugeworld.data.update.AppUpdateRepository
import com.mivono.redgaugeworld.data.update.AppUpdateRepositoryImpl
import com.mivono.redgaugeworld.engine.InventorySeeder
import com.mivono.redgaugeworld.engine.SearchEngine
import com.mivono.redgaugeworld.engine.search.IlpSearchEngine
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The repositories over the user database and preferences, the inventory seeder, the search
 * engine and the update repository. Each exists once per app.
 */
@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {
    /** File name of the app's SharedPreferences. */
    private const val PREFERENCES_NAME = "app_preferences"

    /**
     * Needs both the inventory and the augmented weapon DAOs plus the game database; since the
     * game database is opened inside runBlocking, the first request for this repository waits for
     * that open to finish.
     */
    @Provides
    @Singleton
    fun provideInventoryRepository(
        inventoryDao: InventoryDao,
        augmentedWeaponDao: AugmentedWeaponDao,
        gameDb: GameDatabase,
    ): InventoryRepository = InventoryRepositoryImpl(inventoryDao, augmentedWeaponDao, gameDb)

    @Provides
    @Singleton
    fun provideFavoriteRepository(dao: FavoriteDao): FavoriteRepository = FavoriteRepositoryImpl(dao)

    /**
     * MODE_PRIVATE keeps the preferences file readable only by this app; the one SharedPreferences
     * instance goes to everything that injects it, not only AppPreferencesRepositoryImpl.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    @Provides
    @Singleton
    fun provideAppPreferencesRepository(prefs: SharedPreferences): AppPreferencesRepository =
        AppPreferencesRepositoryImpl(prefs)

    @Provides
    @Singleton
    fun provideAugmentedWeaponRepository(dao: AugmentedWeaponDao, gameDb: GameDatabase): AugmentedWeaponRepository =
        AugmentedWeaponRepositoryImpl(dao, gameDb)

    @Provides
    @Singleton
    fun provideBuildRepository(dao: BuildDao, gameDb: GameDatabase): BuildRepository =
        BuildRepositoryImpl(dao, gameDb)

    @Provides
    @Singleton
    fun provideEFAConfigRepository(dao: EFAConfigDao, gameDb: GameDatabase): EFAConfigRepository =
        EFAConfigRepositoryImpl(dao, gameDb)

    /**
     * Takes the AugmentedWeaponRepository rather than its DAO, so searches reach augmented weapons
     * through the same singleton repository as the rest of the app.
     */
    @Provides
    @Singleton
    fun provideSearchRepository(
        dao: SearchDao,
        augmentedRepository: AugmentedWeaponRepository,
        gameDb: GameDatabase,
    ): SearchRepository = SearchRepositoryImpl(dao, augmentedRepository, gameDb)

    /**
     * The seeder receives the singleton InventoryRepository, the same instance that every other
     * consumer injects.
     */
    @Provides
    @Singleton
    fun provideInventorySeeder(inventory: InventoryRepository, gameDb: GameDatabase): InventorySeeder =
        InventorySeeder(inventory, gameDb)

    /**
     * The engine is handed only the game database; the user's inventory reaches it as an argument
     * of each search call.
     */
    @Provides
    @Singleton
    fun provideSearchEngine(gameDb: GameDatabase): SearchEngine = IlpSearchEngine(gameDb)

    /**
     * Binds the interface to the injected AppUpdateRepositoryImpl unchanged; both bindings are
     * singletons, so asking for either type yields the same object.
     */
    @Provides
    @Singleton
    fun provideAppUpdateRepository(impl: AppUpdateRepositoryImpl): AppUpdateRepository = impl
}
