/*
 * Checks the skill list and skill detail view models against the fixed game data, whose counts and
 * names the assertions spell out. The list test steps through one model in order: search query,
 * weapon filter, level filter, type filter, favourites and show-levels. A second model then proves
 * that the weapon filter and show-levels were kept in preferences. Most assertions read
 * uiState.value straight after a call and rely on the unconfined Main dispatcher. Favourite
 * changes and events are awaited instead.
 */
package com.mivono.redgaugeworld.ui.skills

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugeworld.data.game.SqliteGameDatabase
import com.mivono.redgaugeworld.data.game.open
import com.mivono.redgaugeworld.data.local.AppDatabase
import com.mivono.redgaugeworld.di.RepositoryModule
import com.mivono.redgaugeworld.model.RecommendedSkillCategory
import com.mivono.redgaugeworld.model.SkillType
import com.mivono.redgaugeworld.model.WeaponType
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Skill list and skill detail on the made-up game data and an in-memory Room. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SkillsViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val gameDb = runBlocking { SqliteGameDatabase.open(context) }
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val favorites = RepositoryModule.provideFavoriteRepository(db.favoriteDao())
    private val prefs = RepositoryModule.provideAppPreferencesRepository(RepositoryModule.provideSharedPreferences(context))

    @Before fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After fun tearDown() {
        Dispatchers.resetMain()
        db.close()
    }

    private fun list() = SkillListViewModel(context, gameDb, favorites, prefs)

    private fun SkillListViewModel.shown() = uiState.value.filteredSkills.map { it.name }

    @Test fun skillListFiltersGroupsAndKeepsItsSettings() = runBlocking {
        val model = list()
        // The stored "all" means no weapon filter: every skill in one group without a header.
        assertEquals(null, model.uiState.value.weaponTypeFilter)
        assertEquals(listOf(null), model.uiState.value.skillGroups.map { it.category })
        assertEquals(12, model.shown().size)

        // A set bonus name finds the set skills it grants.
        model.onSearchQueryChange(" blessing")
        assertEquals(listOf("Ember Pact", "Ember Mastery"), model.shown())
        // Clearing the query keeps it from filtering the steps below.
        model.onSearchQueryChange("")

        model.onWeaponTypeFilterChange(WeaponType.GreatSword)
        val groups = model.uiState.value.skillGroups
        // With a weapon chosen, skills are grouped under every RecommendedSkillCategory in enum
        // order instead of in one headerless group.
        assertEquals(RecommendedSkillCategory.entries, groups.map { it.category })
        assertEquals(listOf("Brute Force", "Keen Edge"), groups.first().items.map { it.name })

        model.onLevelFilterChange(2)
        assertEquals(listOf("Steady Hand", "Overdrive"), model.shown())
        // Set and Secret clear the level filter.
        model.onTypeFilterChange(SkillType.Set)
        assertNull(model.uiState.value.levelFilter)
        // Resetting the type filter to null removes it before the favourites step.
        model.onTypeFilterChange(null)

        model.onFavoriteToggle("Keen Edge")
        // The favourite is written through Room, so the state is awaited with a five-second limit
        // instead of being read at once.
        withTimeout(5_000) { model.uiState.first { "Keen Edge" in it.favoriteNames } }
        model.onShowFavoritesOnly(true)
        assertEquals(listOf("Keen Edge"), model.shown())

        model.onShowLevelsChange(true)
        // The subscription to events starts before the click, so the navigation event is caught.
        val event = async(start = CoroutineStart.UNDISPATCHED) { model.events.first() }
        model.onSkillClick("Keen Edge")
        assertEquals(SkillListEvent.NavigateToSkill("Keen Edge"), event.await())

        // The weapon filter and show-levels come back from the preferences.
        val reopened = list().uiState.value
        assertEquals(WeaponType.GreatSword, reopened.weaponTypeFilter)
        assertEquals(true, reopened.showLevels)
    }

    @Test fun skillDetailShowsSourcesBonusesAndFavourite() = runBlocking {
        val keen = SkillDetailViewModel(SavedStateHandle(mapOf("name" to "Keen Edge")), context, gameDb, favorites)
        assertEquals(5, keen.skill?.maxLevel)
        // The decorations are compared as a set, so their order is not checked, while the charms
        // below must come in the listed order.
        assertEquals(setOf("Keen Gem", "Keen Brute Gem", "Keen Gem IV"), keen.decorations.map { it.name }.toSet())
        assertEquals(listOf("Hunter Charm I", "Hunter Charm II", "Hunter Charm III"), keen.charms.map { it.name })
        assertEquals(4, keen.armors.size)
        keen.toggleFavorite()
        // isFavorite follows the favourites store, so it is awaited until it turns true.
        assertEquals(true, withTimeout(5_000) { keen.isFavorite.first { it } })
        // The favourite reaches the shared repository, not just this model.
        assertEquals(setOf("Keen Edge"), favorites.observeFavoriteSkills().first())

        // A set skill's detail lists the set bonus and the armor set it comes from.
        val pact = SkillDetailViewModel(SavedStateHandle(mapOf("name" to "Ember Pact")), context, gameDb, favorites)
        assertEquals(listOf("Cinderscale Blessing"), pact.setBonuses.map { it.name })
        assertEquals(listOf("Cinderscale"), pact.armorSets.map { it.name })
    }
}
