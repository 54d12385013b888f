/*
 * Each test hosts a NavHost whose start entry is Route.Search and whose other entries are the
 * picker routes. It writes seed keys into the Search entry's SavedStateHandle, navigates to a
 * picker, then drives it through the Compose UI or its view model. The picker writes its result
 * back to that same handle as a JSON string, which the test decodes with shareJson. Unlocks are
 * written to the in-memory database before each view model is built, and because Room emits on
 * other threads the tests wait with waitUntil or awaitModel.
 */
package com.mivono.redgaugeworld.ui.picker

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.game.SqliteGameDatabase
import com.mivono.redgaugeworld.data.game.open
import com.mivono.redgaugeworld.data.local.AppDatabase
import com.mivono.redgaugeworld.data.share.shareJson
import com.mivono.redgaugeworld.di.RepositoryModule
import com.mivono.redgaugeworld.model.ArmorPart
import com.mivono.redgaugeworld.model.ArmorRank
import com.mivono.redgaugeworld.model.CompactSkillLevel
import com.mivono.redgaugeworld.model.ManualArmorLock
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.navigation.Route
import com.mivono.redgaugeworld.withComposeHost
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The pickers as the search form opens them: the form's entry holds the seed, the picker's view
 * model runs over the real repositories and the made-up game data, and the result lands back in
 * the form's entry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickerScreensTest {
    private val composeRule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = withComposeHost(composeRule)

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val gameDb: GameDatabase = runBlocking { SqliteGameDatabase.open(context) }
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val inventory = RepositoryModule.provideInventoryRepository(db.inventoryDao(), db.augmentedWeaponDao(), gameDb)
    private val favorites = RepositoryModule.provideFavoriteRepository(db.favoriteDao())
    /**
     * Preferences come from SharedPreferences from the context, not from the in-memory database.
     */
    private val prefs = RepositoryModule.provideAppPreferencesRepository(RepositoryModule.provideSharedPreferences(context))

    /**
     * Closes the in-memory database after each test.
     */
    @After fun close() = db.close()

    /**
     * Serializers for the JSON strings kept under the handle keys: plain name lists and
     * skill-level lists.
     */
    private val names = ListSerializer(String.serializer())
    private val skills = ListSerializer(CompactSkillLevel.serializer())

    /** Opens [Route.Search] as the form with [seed] in its handle, then the picker; returns the form's handle. */
    private lateinit var nav: NavHostController

    /**
     * picker is Any because routes are passed both as objects and as instances such as
     * Route.ArmorPicker(). content renders the weapon, armor, charm and skill-level pickers, and
     * screens renders only the preset picker.
     */
    private fun open(picker: Any, seed: Map<String, String>, screens: @Composable () -> Unit = {}, content: @Composable () -> Unit): SavedStateHandle {
        composeRule.setContent {
            // nav is set inside the composition so the tests can navigate again after open
            // returns.
            nav = rememberNavController()
            CompositionLocalProvider(LocalNavigator provides nav) {
                NavHost(nav, startDestination = Route.Search) {
                    composable<Route.Search> {}
                    composable<Route.WeaponPicker> { content() }
                    composable<Route.ArmorPicker> { content() }
                    composable<Route.CharmPicker> { content() }
                    composable<Route.SkillLevelPicker> { content() }
                    composable<Route.SkillPresetPicker> { screens() }
                }
            }
        }
        lateinit var form: SavedStateHandle
        // runOnIdle waits until the NavHost has composed, so the current entry is Search when the
        // seeds go in.
        composeRule.runOnIdle {
            form = nav.currentBackStackEntry!!.savedStateHandle
            seed.forEach { (key, value) -> form[key] = value }
            // Navigation comes after the seeds are written, so they are in place before the picker
            // starts.
            nav.navigate(picker)
        }
        return form
    }

    /**
     * waitUntil polls the semantics tree for up to 5 seconds of real time until some node shows
     * the text.
     */
    private fun waitForText(text: String) = composeRule.waitUntil(5_000) {
        composeRule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    /** Room re-emits on its own threads; the main looper is idled until the view model has the change. */
    private fun awaitModel(condition: () -> Boolean) {
        // Up to 50 tries 100 ms apart, about 5 seconds, each idling the main looper so work posted
        // there runs. The last assertTrue fails the test if the condition never held.
        repeat(50) {
            if (condition()) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    private fun selectAllVisible() {
        // The texts come from string resources, so the clicks find the menu whatever the resource
        // values are.
        composeRule.onNodeWithContentDescription(context.getString(R.string.action_more_options)).performClick()
        composeRule.onNodeWithText(context.getString(R.string.action_select_all)).performClick()
        composeRule.waitForIdle()
    }

    @Test fun weaponPickerPicksAnAugmentBaseOrPublishesLocks() {
        // The unlocks are written before the view model is built, so its first load already sees
        // them.
        runBlocking { inventory.setWeaponsUnlocked(listOf("Cinder Cleaver I", "Cinder Cleaver II", "Moonreed Blade I"), true) }
        val model = WeaponPickerViewModel(context, SavedStateHandle(), inventory, favorites, prefs, gameDb)
        // Augment-base mode: the preferred type (great sword when unset) filters, and a tap picks one weapon.
        val form = open(Route.WeaponPicker, mapOf("picker_weapon_mode" to "augment_base")) { WeaponPicker(model) }
        waitForText("Cinder Cleaver I")
        composeRule.onNodeWithText("Moonreed Blade I").assertDoesNotExist()
        composeRule.onNodeWithText("Cinder Cleaver I").performClick()
        composeRule.waitForIdle()
        // In augment-base mode a tap publishes a single name under picker_weapon_single.
        assertEquals("Cinder Cleaver I", form.get<String>("picker_weapon_single"))

        // Multi-select for the search form: the seed stays, the rarity filter narrows what "select all" takes.
        composeRule.runOnIdle {
            // Without the mode key, opening the picker again gives the multi-select that publishes
            // locks.
            form.remove<String>("picker_weapon_mode")
            form["picker_manual_weapon_locks_seed"] = shareJson.encodeToString(names, listOf("Moonreed Blade I"))
            nav.navigate(Route.WeaponPicker)
        }
        waitForText("Moonreed Blade I")
        model.onRaritySelected(7)
        composeRule.waitForIdle()
        composeRule.onNodeWithText("Cinder Cleaver I").assertDoesNotExist()
        selectAllVisible()
        // The published locks are the seed plus what select-all took while the rarity filter was
        // on.
        assertEquals(setOf("Moonreed Blade I", "Cinder Cleaver II"), shareJson.decodeFromString(names, form.get<String>("picker_manual_weapon_locks")!!).toSet())
    }

    @Test fun armorPickerKeepsTheSeedFiltersByRankAndPublishesLocks() {
        runBlocking { inventory.setArmorsUnlocked(listOf("Cinderscale Helm", "Stormhide Crest", "Duskweave Hood", "Cinderscale Mail"), true) }
        val model = ArmorPickerViewModel(context, SavedStateHandle(), inventory, favorites, prefs, gameDb)
        val seed = shareJson.encodeToString(ListSerializer(ManualArmorLock.serializer()), listOf(ManualArmorLock(ArmorPart.Chest, "Cinderscale Mail")))
        // The seed key comes from the view model's seedKey instead of being written out in the
        // test.
        val form = open(Route.ArmorPicker(), mapOf(model.seedKey to seed)) { ArmorPicker(model) }
        waitForText("Cinderscale Helm")

        // The rank is set through the view model, and the screen shows the change.
        model.onRankSelected(ArmorRank.HighRank)
        waitForText("Stormhide Crest")
        composeRule.onNodeWithText("Cinderscale Helm").assertDoesNotExist()
        selectAllVisible()

        val locks = shareJson.decodeFromString(ListSerializer(ManualArmorLock.serializer()), form.get<String>("picker_manual_armor_locks")!!)
        // The seeded chest lock stays and the helm from select-all joins it, each lock keeping its
        // ArmorPart.
        assertEquals(setOf(ManualArmorLock(ArmorPart.Helm, "Stormhide Crest"), ManualArmorLock(ArmorPart.Chest, "Cinderscale Mail")), locks.toSet())
    }

    @Test fun charmPickerFiltersFavouritesAndPublishesNames() {
        runBlocking { inventory.setCharmsUnlocked(listOf("Hunter Charm I", "Hunter Charm II", "Guard Talisman I"), true) }
        val model = CharmPickerViewModel(context, SavedStateHandle(), inventory, favorites)
        val seed = shareJson.encodeToString(names, listOf("Hunter Charm I"))
        val form = open(Route.CharmPicker, mapOf("picker_manual_charm_locks_seed" to seed)) { CharmPicker(model) }
        waitForText("Hunter Charm II")

        model.onFavoriteToggle("Guard Talisman I")
        // The favorite goes through Room, so the model is polled until favoriteNames holds it.
        awaitModel { "Guard Talisman I" in model.uiState.value.favoriteNames }
        // The favorites chip leaves only favorites on screen, so Hunter Charm II disappears.
        composeRule.onNodeWithText(context.getString(R.string.skills_favorites)).performClick()
        composeRule.waitForIdle()
        composeRule.onNodeWithText("Hunter Charm II").assertDoesNotExist()
        selectAllVisible()

        // The seeded charm stays and select-all adds only the favorite that was shown.
        assertEquals(setOf("Hunter Charm I", "Guard Talisman I"), shareJson.decodeFromString(names, form.get<String>("picker_manual_charm_locks")!!).toSet())
    }

    @Test fun skillPresetReplacesTheTargetsAndTheLevelPickerAddsToThem() {
        val model = SkillLevelPickerViewModel(SavedStateHandle(), context, gameDb, favorites, prefs)
        val seed = shareJson.encodeToString(skills, listOf(CompactSkillLevel("Keen Edge", 1)))
        // picker_target_skills is both the seed read on entry and the key the result is published
        // under, so published reads the same key.
        val form = open(
            Route.SkillLevelPicker,
            mapOf("picker_target_skills" to seed, "picker_target_skills_weapon_type" to "great_sword"),
            screens = { SkillPresetPicker(SkillPresetPickerViewModel(gameDb)) },
        ) { SkillLevelPicker(model) }
        waitForText("Brute Force")

        // Presets opens Route.SkillPresetPicker, which the host renders through screens.
        composeRule.onNodeWithText(context.getString(R.string.action_presets)).performClick()
        waitForText("Steadfast")
        composeRule.onNodeWithText("Steadfast").performClick()
        // Choosing a preset returns to the level picker, which shows Brute Force again.
        waitForText("Brute Force")
        fun published() = shareJson.decodeFromString(skills, form.get<String>("picker_target_skills")!!).toSet()
        // The preset replaces the seeded Keen Edge rather than adding to it.
        assertEquals(setOf(CompactSkillLevel("Ironhide", 3), CompactSkillLevel("Swift Recovery", 2)), published())

        // Back in the level picker, the preset is the restored selection and a new level joins it.
        composeRule.onNodeWithContentDescription("Brute Force: " + context.getString(R.string.level_full, 2)).performClick()
        composeRule.waitForIdle()
        // A level picked after the preset is added to the preset's skills.
        assertEquals(setOf(CompactSkillLevel("Ironhide", 3), CompactSkillLevel("Swift Recovery", 2), CompactSkillLevel("Brute Force", 2)), published())
    }
}
