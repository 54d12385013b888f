/*
 * Runs the Search tab's jobs end to end: filling the form, starting a search and collecting its
 * events, reading the results through the list and detail view models, and saving a named search
 * and restoring it in a new form. Each test builds fresh view models over repositories held in
 * fields, which JUnit creates anew for each test, and init unlocks the whole inventory before any
 * view model exists. awaitUntil advances the Robolectric main looper in small steps until a
 * condition holds. The list and detail view models are given no results, so they read the ones the
 * finished search left behind.
 */
package com.mivono.redgaugeworld.ui.search

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugeworld.data.game.SqliteGameDatabase
import com.mivono.redgaugeworld.data.game.open
import com.mivono.redgaugeworld.data.local.AppDatabase
import com.mivono.redgaugeworld.di.RepositoryModule
import com.mivono.redgaugeworld.model.CompactSkillLevel
import com.mivono.redgaugeworld.model.ResistanceType
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The Search tab's jobs through its view models, on the made-up game data with every item owned,
 * the real engine and the solver stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Field initialisers cannot suspend, so the game database is opened with runBlocking.
     */
    private val gameDb = runBlocking { SqliteGameDatabase.open(context) }
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val sharedPrefs = RepositoryModule.provideSharedPreferences(context)
    private val prefs = RepositoryModule.provideAppPreferencesRepository(sharedPrefs)
    private val inventory = RepositoryModule.provideInventoryRepository(db.inventoryDao(), db.augmentedWeaponDao(), gameDb)
    private val builds = RepositoryModule.provideBuildRepository(db.buildDao(), gameDb)
    private val searches = RepositoryModule.provideSearchRepository(
        db.searchDao(), RepositoryModule.provideAugmentedWeaponRepository(db.augmentedWeaponDao(), gameDb), gameDb,
    )

    init {
        runBlocking { RepositoryModule.provideInventorySeeder(inventory, gameDb).unlockAll() }
    }

    @After fun close() = db.close()

    private fun searchViewModel() = SearchViewModel(
        context, inventory, searches, builds,
        RepositoryModule.provideEFAConfigRepository(db.efaConfigDao(), gameDb), prefs,
        RepositoryModule.provideSearchEngine(gameDb), gameDb,
    )

    /** Runs the main looper (where the view models work) until [done] holds. */
    private fun awaitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            // A condition that never holds fails the test after 30 seconds instead of hanging it.
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // idleFor runs the main-looper tasks that fall due within 20 ms of virtual time, and
            // the real sleep gives work on other threads time to progress between rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    // Deep Focus 4 and Overdrive 4 with three free level-3 slots: one great sword loadout has them,
    // with a water resistance of 8.
    private fun SearchViewModel.fillForm(minWater: Int? = null) {
        awaitUntil { uiState.value.inventory != null }
        applyTargetSkillNames(listOf(CompactSkillLevel("Deep Focus", 4), CompactSkillLevel("Overdrive", 4)))
        onEmptySlotRequirementChange(3, 3)
        minWater?.let { onResistanceRequirementChange(ResistanceType.Water, it) }
    }

    private fun SearchViewModel.runSearch(): List<SearchEvent> {
        val received = mutableListOf<SearchEvent>()
        // Collecting starts before onStartSearch, so events sent during the search are not missed.
        viewModelScope.launch { events.collect { received += it } }
        onStartSearch()
        awaitUntil { received.any { it is SearchEvent.SearchComplete } }
        return received
    }

    @Test fun searchFindsResultsThatTheResultListShows() {
        val vm = searchViewModel()
        vm.fillForm()
        // The count in SearchComplete is the number of results, and this form yields exactly one.
        assertTrue(SearchEvent.SearchComplete(1) in vm.runSearch())
        val list = LoadoutListViewModel(gameDb, prefs)
        // An empty collector keeps uiState active while the test polls its value.
        list.viewModelScope.launch { list.uiState.collect {} }
        awaitUntil { list.uiState.value.visibleResults.isNotEmpty() }
        assertEquals("Duskweave Hood", list.uiState.value.visibleResults.single().helm?.name)
    }

    @Test fun searchWithoutResultsReportsNone() {
        val vm = searchViewModel()
        // A water minimum of 9 is above the 8 of the only matching loadout, so nothing is found.
        vm.fillForm(minWater = 9)
        assertTrue(SearchEvent.SearchComplete(0) in vm.runSearch())
        assertTrue(SearchSessionStore.session.value.results.isEmpty())
    }

    @Test fun savedSearchIsListedAndRestoredOnTheNextStart() {
        val vm = searchViewModel()
        vm.fillForm(minWater = 3)
        vm.onSaveCurrent("Focus")
        val list = SavedSearchListViewModel(context, searches)
        // Waits until the stored list holds exactly this one name.
        awaitUntil { list.uiState.value.searches.map { it.name } == listOf("Focus") }
        // The list can show the search before the form has stored it as the last one.
        awaitUntil { prefs.lastSearchName() == "Focus" }

        // A new view model, as on the next start, restores the search named in preferences.
        val restarted = searchViewModel()
        awaitUntil { restarted.uiState.value.currentSearchName == "Focus" }
        val state = restarted.uiState.value
        // Both sides are sorted by name, so the order of the restored skills is not checked.
        assertEquals(listOf("Deep Focus" to 4, "Overdrive" to 4).sortedBy { it.first }, state.targetSkillLevels.map { it.skill.name to it.level }.sortedBy { it.first })
        assertEquals(3, state.resistanceRequirements.single { it.resistance == ResistanceType.Water }.minimumValue)
    }

    @Test fun resultIsSavedAsBuildAndANameIsNotTakenTwice() {
        val vm = searchViewModel()
        vm.fillForm()
        vm.runSearch()
        // Index 0 selects the first result of the search just run.
        val detail = LoadoutDetailViewModel(context, SavedStateHandle(mapOf("index" to 0)), builds, gameDb, sharedPrefs)
        val events = mutableListOf<LoadoutDetailEvent>()
        detail.viewModelScope.launch { detail.events.collect { events += it } }
        awaitUntil { detail.uiState.value.loadout != null }
        detail.onSaveAsBuild("Focus build")
        // The BuildSaved event marks the point from which the build can be read back.
        awaitUntil { LoadoutDetailEvent.BuildSaved in events }
        val saved = runBlocking { builds.findByName("Focus build") }
        assertNotNull(saved)
        assertEquals("Duskweave Hood", saved!!.loadout.helm?.name)

        // A second save under the same name must be refused with an error event.
        detail.onSaveAsBuild("Focus build")
        awaitUntil { events.any { it is LoadoutDetailEvent.ShowError } }
    }
}
