/*
 * Drives the list, detail and EFA detail view models of the Builds tab over repositories from
 * RepositoryModule. Each test saves builds and configs through the repositories first, then
 * creates a view model and waits on its uiState StateFlow for a matching state rather than
 * sleeping a fixed time. JUnit makes a new instance per test, so every test gets its own in-memory
 * Room database, closed in tearDown, while Main is swapped for an unconfined test dispatcher
 * around it.
 */
package com.mivono.redgaugeworld.ui.build

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugeworld.data.game.SqliteGameDatabase
import com.mivono.redgaugeworld.data.game.open
import com.mivono.redgaugeworld.data.local.AppDatabase
import com.mivono.redgaugeworld.di.RepositoryModule
import com.mivono.redgaugeworld.engine.EFACalculator
import com.mivono.redgaugeworld.model.ArmorItem
import com.mivono.redgaugeworld.model.EFAConfig
import com.mivono.redgaugeworld.model.HitzoneTarget
import com.mivono.redgaugeworld.model.Hitzones
import com.mivono.redgaugeworld.model.Loadout
import com.mivono.redgaugeworld.model.WeaponItem
import com.mivono.redgaugeworld.model.WeaponType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Builds tab's view models over the repositories (in-memory AppDatabase, made-up game data). */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class BuildViewModelsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val gameDb = runBlocking { SqliteGameDatabase.open(context) }
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val builds = RepositoryModule.provideBuildRepository(db.buildDao(), gameDb)
    private val configs = RepositoryModule.provideEFAConfigRepository(db.efaConfigDao(), gameDb)

    private val loadout = Loadout(
        weapon = WeaponItem.Base(gameDb.weapon("Moonreed Blade II")!!),
        helm = ArmorItem.Base(gameDb.armor("Stormhide Crest")!!),
    )
    private val config = EFAConfig(
        name = "Sever 45",
        weaponType = WeaponType.LongSword,
        target = HitzoneTarget(hitzones = Hitzones(sever = 45)),
    )

    /**
     * viewModelScope dispatches on Dispatchers.Main; UnconfinedTestDispatcher starts launched work
     * at once on the calling thread.
     */
    @Before fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After fun tearDown() {
        Dispatchers.resetMain()
        db.close()
    }

    /**
     * StateFlow replays its current value, so a state already reached passes at once; after 5
     * seconds withTimeout throws and fails the test.
     */
    private fun <T> StateFlow<T>.awaitState(predicate: (T) -> Boolean): T =
        runBlocking { withTimeout(5_000) { first(predicate) } }

    /**
     * The id goes in as a string under the id key, the form in which the detail view models read
     * it from SavedStateHandle.
     */
    private fun route(id: Any) = SavedStateHandle(mapOf("id" to id.toString()))

    @Test fun listFiltersShowsEFAAndDeletes() = runBlocking {
        val savedConfig = configs.save(config)
        val linked = builds.save(name = "Long sword", loadout = loadout, efaConfigId = savedConfig.id)
        val plain = builds.save(name = "Helm only", loadout = Loadout(helm = loadout.helm))
        val model = BuildListViewModel(context, builds, configs, gameDb)

        val loaded = model.uiState.awaitState { it.builds.size == 2 }
        // Only the linked build has an efaConfigId, so only it gets a result, equal to calling the
        // calculator directly.
        assertEquals(EFACalculator.calculate(linked.loadout, savedConfig, gameDb), loaded.efaResults[linked.id])
        assertNull(loaded.efaResults[plain.id])

        model.onFavoriteToggle(plain.id)
        model.onShowFavoritesOnly(true)
        // The wait lets the favourite flag reach uiState before the filtered list is read.
        assertEquals(listOf(plain.id), model.uiState.awaitState { it.builds.any { b -> b.isFavorite } }.filteredBuilds.map { it.id })
        model.onShowFavoritesOnly(false)
        model.onSearchQueryChange("long")
        // The lower-case query matches Long sword, and the filtered list is read from value with
        // no wait.
        assertEquals(listOf(linked.id), model.uiState.value.filteredBuilds.map { it.id })

        model.onDeleteBuild(linked.id)
        model.uiState.awaitState { it.builds.map { b -> b.id } == listOf(plain.id) }
        assertNull(builds.findById(linked.id))
    }

    @Test fun renameRefusesAnotherBuildsName() = runBlocking {
        builds.save(name = "Taken", loadout = loadout)
        val build = builds.save(name = "Mine", loadout = loadout)
        val model = BuildDetailViewModel(context, route(build.id), builds, configs, gameDb)
        val events = mutableListOf<BuildDetailEvent>()
        // Collecting on viewModelScope under the unconfined Main dispatcher subscribes before
        // onRename runs, so the first event is not missed.
        model.viewModelScope.launch { model.events.collect { events += it } }
        assertEquals(setOf("Taken"), model.uiState.awaitState { it.build != null }.otherBuildNames)

        model.onRename("Taken")
        // Events arrive through the collector above, so the test polls the list every 10 ms until
        // one shows up.
        withTimeout(5_000) { while (events.isEmpty()) kotlinx.coroutines.delay(10) }
        assertTrue(events.single() is BuildDetailEvent.ShowError)
        assertEquals("Mine", builds.findById(build.id)!!.name)

        model.onRename("  Renamed ")
        // The surrounding spaces are trimmed before the name is saved.
        assertEquals("Renamed", model.uiState.awaitState { it.build?.name != "Mine" }.build?.name)
        withTimeout(5_000) { while (events.size < 2) kotlinx.coroutines.delay(10) }
        assertEquals(BuildDetailEvent.Renamed, events.last())
    }

    @Test fun choosingAConfigShowsItsResult() = runBlocking {
        val savedConfig = configs.save(config)
        // A Bow config with a fresh random id, saved only to check that it is left out of the
        // choices.
        configs.save(config.copy(id = java.util.UUID.randomUUID(), name = "Bow", weaponType = WeaponType.Bow))
        val build = builds.save(name = "Long sword", loadout = loadout)
        val model = BuildEFADetailViewModel(context, route(build.id), builds, configs, gameDb)
        val opened = model.uiState.awaitState { !it.isLoading }
        assertNull(opened.result)
        // Only configs for the build's weapon type are offered.
        assertEquals(listOf(savedConfig.id), opened.configs.map { it.id })

        model.onConfigSelected(savedConfig.id)
        val chosen = model.uiState.awaitState { it.result != null }
        assertEquals(savedConfig.id, chosen.selectedConfig?.id)
        // EFA is a double, compared here with a tolerance of 1e-9.
        assertEquals(EFACalculator.calculate(build.loadout, savedConfig, gameDb)!!.efa, chosen.result!!.efa, 1e-9)
        // The choice is also written to the build's efaConfigId.
        assertEquals(savedConfig.id, builds.findById(build.id)!!.efaConfigId)

        model.onConfigSelected(null)
        // Choosing null clears both the selection and the result.
        assertNull(model.uiState.awaitState { it.selectedConfig == null }.result)
    }
}
