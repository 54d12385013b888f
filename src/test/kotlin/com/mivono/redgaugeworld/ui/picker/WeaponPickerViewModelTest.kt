/*
 * Drives the weapon picker view model over an in-memory Room database, the game database and
 * shared preferences, and checks that its state follows the repositories. After two weapons are
 * unlocked, it waits for a loaded state that holds both and compares the budgets and sharpness
 * with the game database. It then toggles a favourite and picks a preferred weapon type.
 */
package com.mivono.redgaugeworld.ui.picker

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugeworld.data.game.SqliteGameDatabase
import com.mivono.redgaugeworld.data.game.open
import com.mivono.redgaugeworld.data.local.AppDatabase
import com.mivono.redgaugeworld.di.RepositoryModule
import com.mivono.redgaugeworld.model.WeaponType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class WeaponPickerViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    /**
     * With the unconfined dispatcher as Main, coroutines that the view model launches run at once
     * on the calling thread.
     */
    @Before fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After fun tearDown() {
        Dispatchers.resetMain()
        db.close()
    }

    @Test fun budgetsFavouritesAndPreferredTypeFollowTheRepositories() = runTest {
        val gameDb = SqliteGameDatabase.open(context)
        val inventory = RepositoryModule.provideInventoryRepository(db.inventoryDao(), db.augmentedWeaponDao(), gameDb)
        val prefs = RepositoryModule.provideAppPreferencesRepository(RepositoryModule.provideSharedPreferences(context))
        inventory.setWeaponsUnlocked(listOf("Cinder Cleaver I", "Moonreed Blade II"), true)
        val model = WeaponPickerViewModel(context, SavedStateHandle(), inventory, RepositoryModule.provideFavoriteRepository(db.favoriteDao()), prefs, gameDb)

        val loaded = model.uiState.first { !it.isLoading && it.inventory?.weapons?.size == 2 }
        // The expected budgets map each loaded weapon's rarity to gameDb.augmentBudget, so weapons
        // that share a rarity give only one entry.
        assertEquals(loaded.inventory!!.weapons.map { it.rarity }.associateWith { gameDb.augmentBudget(it) }, loaded.augmentBudgets)
        assertEquals(gameDb.maxSharpnessTotal(), loaded.maxSharpnessTotal)

        model.onFavoriteToggle("Moonreed Blade II")
        // The toggle completes asynchronously, so this waits for the first state with a favourite
        // rather than reading the current one.
        assertEquals(setOf("Moonreed Blade II"), model.uiState.first { it.favoriteNames.isNotEmpty() }.favoriteNames)
        model.onPreferredWeaponTypeSelected(WeaponType.LongSword)
        // The preferred type is checked in the preferences, where it is stored as its rawValue.
        assertEquals(WeaponType.LongSword.rawValue, prefs.preferredWeaponType())
    }
}
