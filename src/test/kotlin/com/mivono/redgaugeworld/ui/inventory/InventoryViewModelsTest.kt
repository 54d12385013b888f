/*
 * Drives the inventory view models against Room's in-memory AppDatabase and the game database,
 * through the repositories RepositoryModule provides: weapon, armor set, charm, decoration and
 * augmented-weapon lists and details, and the inventory search. A view model writes through a
 * repository, Room sees the table change on its own threads, and the model's uiState emits a new
 * state, which the tests wait for with await rather than reading uiState.value right after a
 * write. setUp swaps Main for an unconfined test dispatcher and blocks until one observer of the
 * inventory tables is running. tearDown cancels it, restores Main and closes the database.
 */
package com.mivono.redgaugeworld.ui.inventory

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.game.SqliteGameDatabase
import com.mivono.redgaugeworld.data.game.open
import com.mivono.redgaugeworld.data.local.AppDatabase
import com.mivono.redgaugeworld.di.RepositoryModule
import com.mivono.redgaugeworld.model.AugmentBonus
import com.mivono.redgaugeworld.model.WeaponType
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The inventory view models over an in-memory AppDatabase and the made-up game database. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class InventoryViewModelsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * JUnit makes a new instance of the class for every test, so each test opens its own game
     * database and builds its own repositories.
     */
    private val gameDb: GameDatabase = runBlocking { SqliteGameDatabase.open(context) }
    /**
     * Each test starts from an empty in-memory database, so unlocks, counts and favorites from one
     * test never reach another.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    /**
     * The inventory and augmented-weapon repositories both use db's augmentedWeaponDao and gameDb,
     * so they read and write the same tables.
     */
    private val inventory = RepositoryModule.provideInventoryRepository(db.inventoryDao(), db.augmentedWeaponDao(), gameDb)
    private val favorites = RepositoryModule.provideFavoriteRepository(db.favoriteDao())
    private val augmented = RepositoryModule.provideAugmentedWeaponRepository(db.augmentedWeaponDao(), gameDb)
    private val prefs = RepositoryModule.provideAppPreferencesRepository(RepositoryModule.provideSharedPreferences(context))

    /**
     * Scope of the observer started in setUp; it runs on IO so collecting never holds the test
     * thread, and tearDown cancels it.
     */
    private val observing = CoroutineScope(Dispatchers.IO)

    // Room 2.7.0 can leave out the trigger of a table whose first two observers start together
    // while a write runs, and the write is never seen. The view models here start observing as they
    // are made and are written to at once, so one observer of those tables starts first.
    @Before fun setUp() {
        // With an unconfined Main, coroutines that the view models start on Main run eagerly in
        // the caller. That is why uiState.value already holds the first load when a constructor
        // returns.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val observed = CompletableDeferred<Unit>()
        // complete only takes effect the first time, so the invalidations the tests cause later
        // change nothing here.
        observing.launch { db.invalidationTracker.createFlow(*INVENTORY_TABLES).collect { observed.complete(Unit) } }
        // Blocking until the first emission means the observer is registered before any view model
        // is built.
        runBlocking { observed.await() }
    }

    @After fun tearDown() {
        // The observer is cancelled before db.close, so it stops collecting before its database is
        // closed.
        observing.cancel()
        Dispatchers.resetMain()
        db.close()
    }

    // Room writes and emits on its own threads, so the wait runs on real time.
    private suspend fun <T> StateFlow<T>.await(predicate: (T) -> Boolean): T =
        withContext(Dispatchers.Default.limitedParallelism(1)) { withTimeout(5_000) { first(predicate) } }

    @Test fun weaponListTogglesAndLocksVisible() = runTest {
        val model = WeaponListViewModel(context, inventory, favorites, gameDb, prefs)
        // getValue throws if no great sword is listed, so the test also checks that the first
        // state is already filled.
        val names = model.uiState.value.weaponsByType.getValue(WeaponType.GreatSword).map { it.name }
        model.onWeaponUnlockToggle("Cinder Cleaver I")
        model.onWeaponFavoriteToggle("Cinder Cleaver I")
        // The two toggles are separate writes that return before Room emits. The wait is for one
        // state that holds both of them.
        val toggled = model.uiState.await { "Cinder Cleaver I" in it.unlockedNames && "Cinder Cleaver I" in it.favoriteNames }
        // The type label carries the unlocked count only while it is above zero.
        assertTrue(typeLabel(toggled, WeaponType.GreatSword).endsWith(" (1)"))
        // names holds every great sword shown, so unlocking and then locking them all must leave
        // unlockedNames empty.
        model.onUnlockAllWeapons(names)
        model.uiState.await { it.unlockedNames.containsAll(names) }
        model.onLockAllWeapons(names)
        // A second favorite toggle removes the favorite the first one added.
        model.onWeaponFavoriteToggle("Cinder Cleaver I")
        val cleared = model.uiState.await { it.unlockedNames.isEmpty() && it.favoriteNames.isEmpty() }
        // With no great sword unlocked, the label has no count in brackets at all.
        assertFalse(typeLabel(cleared, WeaponType.GreatSword).contains("("))
    }

    @Test fun weaponDetailSetsTheGivenValues() = runTest {
        // The detail reads the weapon name from its SavedStateHandle under the key name, and the
        // weapon is already in the first state.
        val model = WeaponDetailViewModel(SavedStateHandle(mapOf("name" to "Cinder Cleaver I")), context, gameDb, inventory, favorites)
        assertEquals("Cinder Cleaver I", model.uiState.value.weapon?.name)
        model.onUnlockedChange(true)
        model.onFavoriteChange(true)
        model.uiState.await { it.isUnlocked && it.isFavorite }
        // Locking does not touch the favorite flag; the two are stored and emitted apart.
        model.onUnlockedChange(false)
        model.uiState.await { !it.isUnlocked && it.isFavorite }
    }

    @Test fun armorSetToggleActsOnEveryPiece() = runTest {
        val model = ArmorSetListViewModel(context, inventory, favorites, gameDb, prefs)
        val pieces = model.uiState.value.armorsBySetName.getValue("Stormhide").map { it.name }
        // One piece unlocked: the set toggle locks every piece rather than unlocking the rest.
        model.onArmorUnlockToggle(pieces.first())
        model.uiState.await { pieces.first() in it.unlockedNames }
        model.onArmorSetUnlockedToggle("Stormhide")
        model.uiState.await { it.unlockedNames.isEmpty() }
        // Now that nothing is unlocked, the same set toggle unlocks every piece.
        model.onArmorSetUnlockedToggle("Stormhide")
        model.uiState.await { it.unlockedNames.containsAll(pieces) }
        model.onLockAllSets(listOf("Stormhide"))
        // The set favorite lives in favoriteSetNames, apart from the per-piece favoriteArmorNames.
        model.onArmorSetFavoriteToggle("Stormhide")
        model.uiState.await { it.unlockedNames.isEmpty() && "Stormhide" in it.favoriteSetNames }

        // A second view model over the same repositories already sees the set favorite made
        // through the list model. The piece favorite toggled in the detail then reaches the list
        // model through Room.
        val detail = ArmorSetDetailViewModel(SavedStateHandle(mapOf("name" to "Stormhide")), context, gameDb, inventory, favorites)
        assertEquals(pieces, detail.uiState.value.pieces.map { it.name })
        detail.uiState.await { it.isSetFavorite }
        detail.onArmorFavoriteToggle(pieces.last())
        model.uiState.await { pieces.last() in it.favoriteArmorNames }
    }

    @Test fun charmListTogglesAndLocksVisible() = runTest {
        val model = CharmListViewModel(context, inventory, favorites, gameDb)
        val names = model.uiState.value.charms.map { it.name }
        model.onCharmUnlockToggle(names.first())
        model.onCharmFavoriteToggle(names.first())
        model.uiState.await { names.first() in it.unlockedNames && names.first() in it.favoriteNames }
        model.onUnlockAllCharms(names)
        model.uiState.await { it.unlockedNames.containsAll(names) }
        model.onLockAllCharms(names)
        model.uiState.await { it.unlockedNames.isEmpty() }
        // The max-level switch is local state, so it shows in uiState.value at once, without a
        // wait.
        model.onMaxLevelOnlyToggled(true)
        assertTrue(model.uiState.value.showMaxLevelOnly)
    }

    @Test fun decorationCountsRunFromZeroToSeven() = runTest {
        val model = DecorationListViewModel(context, inventory, favorites, gameDb)
        // allDecorations lists every decoration, so maxing all names must bring each one to 7.
        val names = model.uiState.value.allDecorations.map { it.name }
        model.onCountChange("Keen Gem", 3)
        model.uiState.await { it.counts["Keen Gem"] == 3 }
        model.onMaxAllDecorations(names)
        model.uiState.await { s -> names.all { s.counts[it] == 7 } }
        // Only Keen Gem is cleared; the Brute Gem check below shows the others stay at 7.
        model.onClearAllDecorations(listOf("Keen Gem"))
        model.onFavoriteToggle("Keen Gem")
        // A cleared count may be stored as zero or dropped from the map, so a missing key counts
        // as zero.
        val state = model.uiState.await { (it.counts["Keen Gem"] ?: 0) == 0 && "Keen Gem" in it.favoriteNames }
        assertEquals(7, state.counts["Brute Gem"])
    }

    @Test fun augmentedWeaponIsSavedWithinTheSlotBudgetThenListed() = runTest {
        // A new editor takes its base weapon from the key baseWeaponName; the reopened editor
        // below takes id instead.
        val editor = AugmentedWeaponEditorViewModel(context, augmented, gameDb, SavedStateHandle(mapOf("baseWeaponName" to "Cinder Cleaver I")))
        // Rarity 5 allows 6 slots: attack level 3 costs 7, level 2 costs 5.
        editor.onAugmentLevelChange(AugmentBonus.Attack, 3)
        assertFalse(editor.uiState.value.canSave)
        assertTrue(editor.uiState.value.augmentBudgetViolation)
        editor.onAugmentLevelChange(AugmentBonus.Attack, 2)
        assertEquals(5, editor.uiState.value.augmentSlotsUsed)
        assertTrue(editor.uiState.value.canSave)
        // The editor holds an id before saving, and the list below is searched for that same id.
        val id = editor.uiState.value.id
        // onSaveClick returns before the write lands; the list model's await is what waits for it.
        editor.onSaveClick()

        val list = AugmentedWeaponListViewModel(context, augmented, favorites, gameDb, prefs)
        list.uiState.await { it.augmentedWeapons.any { w -> w.id == id } }
        // The one saved entry is counted under its base weapon's type, GreatSword.
        assertEquals(1, list.uiState.value.countByType[WeaponType.GreatSword])
        list.onFavoriteToggle(id)
        list.uiState.await { id in it.favoriteIds }

        // Editing loads the stored levels; deleting removes the entry.
        val reopened = AugmentedWeaponEditorViewModel(context, augmented, gameDb, SavedStateHandle(mapOf("id" to id.toString())))
        // isEditing turns true only once the stored entry has loaded, so the levels are read from
        // that state.
        val loaded = reopened.uiState.await { it.isEditing }
        assertEquals(2, loaded.augments.levelOf(AugmentBonus.Attack))
        list.onAugmentedWeaponDelete(id)
        list.uiState.await { it.augmentedWeapons.isEmpty() }
    }

    @Test fun inventorySearchClearsOnLeavingTheSection() = runTest {
        val model = InventorySearchViewModel(context, gameDb, augmented)
        model.onQueryChange("keen")
        // runTest shares the test scheduler of the Main set in setUp, so moving virtual time one
        // millisecond past the search interval lets the delayed search run.
        advanceTimeBy(INVENTORY_SEARCH_INTERVAL_MS + 1)
        val found = model.uiState.await { it.hits.isNotEmpty() }
        assertTrue(found.hits.any { it is InventorySearchHit.DecorationHit && it.decoration.name == "Keen Gem" })
        assertTrue(found.hits.any { it is InventorySearchHit.ArmorPieceHit && it.armor.name == "Stormhide Crest" })
        model.syncInventorySection(true)
        // While the section is shown, the applied query stays.
        assertEquals("keen", model.uiState.value.applied)
        model.syncInventorySection(false)
        // Leaving the section clears the draft, and the hits with it.
        val cleared = model.uiState.await { it.draft.isEmpty() }
        assertTrue(cleared.hits.isEmpty())
    }

    @Test fun filterRules() {
        // All keeps both unlocked and locked entries.
        assertEquals(listOf(true, false), listOf(true, false).filter { EquipmentStatusFilter.All.matches(it) })
        assertTrue(EquipmentStatusFilter.Unlocked.matches(true) && !EquipmentStatusFilter.Unlocked.matches(false))
        assertTrue(EquipmentStatusFilter.Locked.matches(false) && !EquipmentStatusFilter.Locked.matches(true))
        val sets = gameDb.armorSets()
        // A blank query lists every set; a skill query lists the matching pieces of sets whose own
        // text does not match.
        assertEquals(sets.size, armorSetListEntries(sets, "  ").count { it is ArmorSetListEntry.SetRow })
        val byName = armorSetListEntries(sets, "storm")
        assertEquals(listOf("Stormhide"), byName.map { it.set.name }.distinct())
        // When the set name matches, its set row comes first.
        assertTrue(byName.first() is ArmorSetListEntry.SetRow)
        val bySkill = armorSetListEntries(sets, "Keen Edge")
        assertTrue(bySkill.any { it is ArmorSetListEntry.PieceRow && it.armor.name == "Stormhide Gauntlets" })
    }

    private companion object {
        /**
         * Tables that the warm-up observer in setUp watches in one flow: unlocks, decoration
         * counts, every favorite table and augmented weapons.
         */
        val INVENTORY_TABLES = arrayOf(
            "unlocked_armor", "unlocked_weapon", "unlocked_charm", "decoration_inventory", "favorite_weapon",
            "favorite_armor_set", "favorite_armor", "favorite_decoration", "favorite_charm",
            "favorite_augmented_weapon", "augmented_weapon",
        )
    }
}
