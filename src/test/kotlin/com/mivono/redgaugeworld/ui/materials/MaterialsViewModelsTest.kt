/*
 * Checks the materials view models against the game database: the material list's search,
 * category, source and favorites filters, every source in material detail, craft recipes with
 * their parents, augment materials per level, and feystone appraisal in both directions. Only the
 * list model uses Room, for favorites, so only its test waits on a flow. The other view models are
 * read through uiState.value straight after construction.
 */
package com.mivono.redgaugeworld.ui.materials

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.game.SqliteGameDatabase
import com.mivono.redgaugeworld.data.game.open
import com.mivono.redgaugeworld.data.local.AppDatabase
import com.mivono.redgaugeworld.di.RepositoryModule
import com.mivono.redgaugeworld.model.MaterialSourceKind
import com.mivono.redgaugeworld.model.WeaponCraftKind
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The materials, craft, augment-material and appraisal jobs through their view models on the made-up game data. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class MaterialsViewModelsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val gameDb: GameDatabase = runBlocking { SqliteGameDatabase.open(context) }
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()

    /**
     * An unconfined Main lets the view models' first loads run inside their constructors.
     */
    @Before fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After fun tearDown() {
        Dispatchers.resetMain()
        db.close()
    }

    /**
     * Builds the arguments a view model reads from its SavedStateHandle; values keep their types,
     * so rarity below stays an Int.
     */
    private fun args(vararg pairs: Pair<String, Any>) = SavedStateHandle(mapOf(*pairs))

    /**
     * runBlocking, not runTest, so withTimeout counts real time while Room emits on its own
     * threads.
     */
    @Test fun materialListSearchesFiltersAndKeepsFavourites() = runBlocking<Unit> {
        val model = MaterialListViewModel(context, gameDb, RepositoryModule.provideFavoriteRepository(db.favoriteDao()))
        fun shown() = model.uiState.value.filteredMaterials.map { it.name }.toSet()
        // The list loads after construction, so the test waits for isLoaded before it changes any
        // filter.
        withTimeout(5_000) { model.uiState.first { it.isLoaded } }
        assertTrue("feystone" in model.uiState.value.categories)

        // Matching ignores case: the lower-case query finds names that have a capital Ore.
        model.onSearchQueryChange(" ore")
        // Search and filter changes show in uiState.value at once, with no wait.
        assertEquals(setOf("Ember Ore", "Dusk Ore"), shown())
        model.onSearchQueryChange("")
        model.onCategoryChange("feystone")
        assertEquals(setOf("Ashen Feystone", "Veiled Feystone"), shown())
        // null clears the category, as the empty query clears the search.
        model.onCategoryChange(null)
        model.onSourceChange(MaterialSourceKind.Combination)
        assertEquals(setOf("Vigor Flask", "Binding Resin", "Fury Tonic"), shown())
        // A source alone is enough to count as an active filter.
        assertTrue(model.uiState.value.hasActiveFilter)

        model.onSourceChange(null)
        model.onFavoriteToggle("Ember Ore")
        // A favorite goes through Room, so unlike a filter change it has to be waited for.
        withTimeout(5_000) { model.uiState.first { "Ember Ore" in it.favoriteNames } }
        model.onShowFavoritesOnly(true)
        assertEquals(setOf("Ember Ore"), shown())
        model.onFavoriteToggle("Ember Ore")
        // Unfavoriting the only favorite while favorites-only is on empties the list.
        withTimeout(5_000) { model.uiState.first { it.filteredMaterials.isEmpty() } }
    }

    @Test fun materialDetailGathersEverySourceAndLinksFeystoneAppraisal() {
        fun detail(name: String) = MaterialDetailViewModel(args("itemName" to name), gameDb).uiState.value
        val ore = detail("Ember Ore")
        // sources is null until loaded; here it is expected to be filled during construction.
        val sources = ore.sources!!
        assertEquals(120, sources.material.shopPrice)
        // Each hunting source pairs the quest number with its drop chance.
        assertEquals(listOf(101 to 60), sources.hunting.map { it.quest.questNo to it.chance })
        assertEquals(2, sources.gathering.size)
        assertFalse(ore.hasAppraisal)
        // Investigation drops are never tied to a quest, so they stay monster sources.
        assertTrue(detail("Pyrelisk Plate").sources!!.monsters.any { it.chance == 25 })
        val resin = detail("Binding Resin").sources!!.combinations.single()
        // Ingredient names in order, paired with how many the combination yields.
        assertEquals(listOf("Thornsap", "Ember Ore") to 2, resin.ingredients.map { it.name } to resin.resultQuantity)
        assertTrue(detail("Ashen Feystone").hasAppraisal)
    }

    @Test fun craftDetailShowsRecipesAndParents() {
        // The craft kind is passed as a lower-case string: weapon, charm or armor.
        fun craft(kind: String, name: String) = CraftDetailViewModel(args("kind" to kind, "name" to name), gameDb).uiState.value
        val cleaver = craft("weapon", "Cinder Cleaver II")
        // This weapon has both an upgrade and a forge recipe, and only the upgrade names a parent.
        assertEquals(setOf(WeaponCraftKind.Upgrade, WeaponCraftKind.Forge), cleaver.recipes.map { it.header }.toSet())
        val upgrade = cleaver.recipes.single { it.header == WeaponCraftKind.Upgrade }
        assertEquals("weapon" to "Cinder Cleaver I", upgrade.parentKind to upgrade.parentName)
        assertTrue(upgrade.materials.isNotEmpty())

        val charm = craft("charm", "Hunter Charm II").recipes.single()
        assertEquals("charm" to "Hunter Charm I", charm.parentKind to charm.parentName)
        assertEquals(listOf("Glimmerfang Fang" to 2), charm.materials.map { it.material.name to it.quantity })

        val helm = craft("armor", "Cinderscale Helm").recipes.single()
        // An armor recipe with no parent piece leaves parentName null.
        assertEquals(null, helm.parentName)
        assertEquals(setOf("Pyrelisk Scale", "Ember Ore"), helm.materials.map { it.material.name }.toSet())
    }

    @Test fun augmentMaterialsPerLevelAndExtraSlots() {
        fun levels(bonus: String, rarity: Int) =
            AugmentMaterialsViewModel(args("bonus" to bonus, "rarity" to rarity), gameDb).uiState.value
        val attack = levels("attack", 5)
        assertFalse(attack.isExtraSlots)
        assertEquals(listOf(1, 2, 3, 4), attack.levels.map { it.level })
        // levels runs from level 1, so index 2 holds level 3.
        assertEquals(listOf("Tempering Shard" to 3, "Ember Ore" to 6), attack.levels[2].materials.map { it.material.name to it.quantity })

        // extra_slots switches the model to its extra-slot mode, which the isExtraSlots check
        // confirms.
        val slots = levels("extra_slots", 7)
        assertTrue(slots.isExtraSlots)
        assertEquals(listOf("Socket Bloom" to 2, "Tidecoil Pearl" to 1), slots.levels.single { it.level == 3 }.materials.map { it.material.name to it.quantity })
    }

    @Test fun appraisalBothWays() {
        val feystone = FeystoneAppraisalViewModel(args("itemName" to "Veiled Feystone"), gameDb).uiState.value
        // Chances are Double percentages, and the first result is the highest one listed.
        assertEquals("Focus Gem" to 40.0, feystone.results.first().let { it.decoration.name to it.chance })
        assertEquals(4, feystone.results.size)

        val keen = DecorationAppraisalViewModel(args("decorationName" to "Keen Gem"), gameDb).uiState.value
        assertEquals("Keen Gem", keen.decoration?.name)
        // The reverse lookup lists each feystone that can yield the decoration, with its own
        // chance.
        assertEquals(mapOf("Ashen Feystone" to 30.0, "Veiled Feystone" to 5.0), keen.sources.associate { it.feystone.name to it.chance })
    }
}
