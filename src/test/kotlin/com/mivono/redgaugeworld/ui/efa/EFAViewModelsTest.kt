/*
 * Drives the EFA tab's config editor, config list, glossary and EFA detail through real
 * repositories and the bundled catalogue. pickedConfig fills an editor with values read from the
 * monster-part and motion-value picker view models, and eventOf captures the one-shot event a save
 * sends. Saved configs are then read back from the repository, summarised by the list view model,
 * or handed to EFADetailViewModel through SearchSessionStore. Each test gets its own in-memory
 * Room database, closed in tearDown, with Main swapped for an unconfined test dispatcher around
 * it.
 */
package com.mivono.redgaugeworld.ui.efa

import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.data.game.SqliteGameDatabase
import com.mivono.redgaugeworld.data.game.open
import com.mivono.redgaugeworld.data.local.AppDatabase
import com.mivono.redgaugeworld.di.RepositoryModule
import com.mivono.redgaugeworld.engine.EFACalculator
import com.mivono.redgaugeworld.model.Loadout
import com.mivono.redgaugeworld.model.MotionValueSelection
import com.mivono.redgaugeworld.model.SharpnessMode
import com.mivono.redgaugeworld.model.SharpnessTier
import com.mivono.redgaugeworld.model.WeaponItem
import com.mivono.redgaugeworld.model.WeaponType
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.search.EFADetailViewModel
import com.mivono.redgaugeworld.ui.search.SearchSessionStore
import com.mivono.redgaugeworld.withComposeHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The EFA tab's view models over the repositories (in-memory AppDatabase, made-up game data). */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EFAViewModelsTest {
    private val composeRule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = withComposeHost(composeRule)

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val gameDb = runBlocking { SqliteGameDatabase.open(context) }
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val configs = RepositoryModule.provideEFAConfigRepository(db.efaConfigDao(), gameDb)
    private val preferences =
        RepositoryModule.provideAppPreferencesRepository(context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE))

    /**
     * viewModelScope dispatches on Dispatchers.Main; the unconfined test dispatcher runs launched
     * work at once on the calling thread.
     */
    @Before fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After fun tearDown() {
        Dispatchers.resetMain()
        db.close()
    }

    private fun <T> StateFlow<T>.awaitState(predicate: (T) -> Boolean): T =
        runBlocking { withTimeout(5_000) { first(predicate) } }

    /**
     * An empty SavedStateHandle names no config, so each editor starts blank, which is why a first
     * save reports HitzoneNotSet.
     */
    private fun editor() = EFAConfigEditorViewModel(context, SavedStateHandle(), configs, gameDb, preferences)

    /** Runs [action] and returns the first event it sends. */
    private fun <E> Flow<E>.eventOf(action: () -> Unit): E = runBlocking {
        // Unconfined runs the collector up to its first suspension right away, so it is subscribed
        // before action sends anything; started after action, the event could be missed.
        val event = async(Dispatchers.Unconfined) { withTimeout(5_000) { first() } }
        action()
        event.await()
    }

    /** Builds a long sword config through the editor and its pickers, as the screens hand results back. */
    private fun pickedConfig(model: EFAConfigEditorViewModel) {
        model.onWeaponTypeChange(WeaponType.LongSword)
        // The head part of Pyrelisk; every field of the payload below is copied from that
        // catalogue row.
        val head = MonsterPartPickerViewModel(SavedStateHandle(), gameDb).hitzones("Pyrelisk").first { it.partName == "head" }
        model.onHitzoneTargetChange(
            HitzoneTargetPayload("Pyrelisk", head.partName, head.sever, head.blunt, head.shot, head.fire, head.water,
                head.ice, head.thunder, head.dragon, isWoundedPart = false),
        )
        // The picker reads its weapon type from the weaponType key, given in snake case.
        val moves = MotionValuePickerViewModel(SavedStateHandle(mapOf("weaponType" to "long_sword")), gameDb)
        val spirit = moves.moves(moves.weaponType).first { it.name == "Spirit Slash" }
        model.onMotionValueChange(MotionValueSelection.Move(spirit.name, spirit.motionValue))
        model.onSharpnessModeChange(SharpnessMode.Peak(SharpnessTier.Green))
    }

    @Test fun configIsCreatedThroughTheEditorListedAndDeleted() {
        val model = editor()
        pickedConfig(model)
        // Shifts every skill uptime by -0.5; the assert below finds each one at 0.5.
        model.onAdjustAllUptimes(-0.5)
        model.onNameChange("Pyrelisk head")

        // The cast fails the test with ClassCastException if the save sends any other event.
        val saved = model.events.eventOf { model.onSaveClick() } as EFAConfigEditorEvent.SaveSucceeded
        val config = runBlocking { configs.findById(saved.id) }!!
        assertEquals(WeaponType.LongSword, config.weaponType)
        // 60 is the sever value of Pyrelisk's head in the catalogue, and 30 is the Spirit Slash
        // motion value.
        assertEquals(60, config.target.hitzones.sever)
        assertEquals(MotionValueSelection.Move("Spirit Slash", 30), config.motionValue)
        assertEquals(SharpnessMode.Peak(SharpnessTier.Green), config.sharpnessMode)
        assertTrue(config.skillUptimes.isNotEmpty() && config.skillUptimes.all { it.uptime == 0.5 })

        val list = EFAConfigListViewModel(context, configs, gameDb)
        val listed = list.uiState.awaitState { it.configs.isNotEmpty() }
        // The summary shows the move with its motion value in brackets, and the monster with the
        // localized part name in brackets.
        assertEquals(EFAConfigSummary("Spirit Slash (30)", HitzoneSummary.Text("Pyrelisk (${gameDb.monsterPartName("head")})")), listed.summaries[saved.id])

        list.onDeleteConfig(saved.id)
        // The test passes only once the list empties; otherwise the wait times out.
        list.uiState.awaitState { it.configs.isEmpty() }
    }

    @Test fun saveReportsWhatIsMissingAndATakenName() {
        val model = editor()
        // Nothing is set yet, and the first event a save sends is HitzoneNotSet.
        assertEquals(EFAConfigEditorEvent.HitzoneNotSet, model.events.eventOf { model.onSaveClick() })
        pickedConfig(model)
        model.onMotionValueChange(MotionValueSelection.Custom(40))
        model.onWeaponTypeChange(WeaponType.Bow)
        // A custom motion value survives a change of weapon type; a move would not.
        assertEquals(MotionValueSelection.Custom(40), model.uiState.value.motionValue)
        // No name was entered, so the save asks for one; onConfirmName then saves under that name.
        assertTrue(model.events.eventOf { model.onSaveClick() } is EFAConfigEditorEvent.PromptForName)
        assertTrue(model.events.eventOf { model.onConfirmName("Taken") } is EFAConfigEditorEvent.SaveSucceeded)

        val other = editor()
        pickedConfig(other)
        other.onNameChange("Taken")
        // A second editor reusing the saved name gets NameTaken instead of saving.
        assertEquals(EFAConfigEditorEvent.NameTaken, other.events.eventOf { other.onSaveClick() })
    }

    @Test fun glossaryShowsItsTerms() {
        composeRule.setContent {
            // rememberNavController supplies the NavController that LocalNavigator provides to the
            // view.
            CompositionLocalProvider(LocalNavigator provides rememberNavController()) {
                EFAGlossaryView(EFAGlossaryViewModel(gameDb))
            }
        }
        listOf(R.string.efa_effective_attack, R.string.efa_true_raw, R.string.efa_critical_factor, R.string.efa_wound_bonus)
            .forEach { composeRule.onNodeWithText(context.getString(it)).assertExists() }
    }

    @Test fun efaDetailShowsTheCalculatorsNumbersForAResult() {
        val model = editor()
        pickedConfig(model)
        model.onNameChange("Detail")
        val saved = model.events.eventOf { model.onSaveClick() } as EFAConfigEditorEvent.SaveSucceeded
        val config = runBlocking { configs.findById(saved.id) }!!
        val loadout = Loadout(weapon = WeaponItem.Base(gameDb.weapon("Moonreed Blade II")!!))
        // The detail reads the loadout at index 1, the Moonreed Blade one, not the empty Loadout
        // at index 0.
        SearchSessionStore.update(listOf(Loadout(), loadout), emptyList(), config, null)

        val detail = EFADetailViewModel(SavedStateHandle(mapOf("index" to 1)), configs, gameDb)
        val state = detail.uiState.awaitState { !it.isLoading }
        assertEquals(EFACalculator.calculate(loadout, config, gameDb), state.efaResult)
        // Comparing with the calculator alone would pass if both gave zero; the positive check
        // rules that out.
        assertTrue(state.efaResult!!.efa > 0)
    }
}
