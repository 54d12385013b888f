/*
 * Renders BuildContentView for a weapon-and-helm loadout from the bundled catalogue and drives its
 * exclusion button with the Compose test rule. An ExclusionHandler backed by a local list records
 * each call, so once the confirmation dialog is accepted the test can compare the exact target the
 * view passed.
 */
package com.mivono.redgaugeworld.ui.build

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.data.game.SqliteGameDatabase
import com.mivono.redgaugeworld.data.game.open
import com.mivono.redgaugeworld.model.ArmorItem
import com.mivono.redgaugeworld.model.DecorationAssignment
import com.mivono.redgaugeworld.model.EquipmentType
import com.mivono.redgaugeworld.model.ExclusionHandler
import com.mivono.redgaugeworld.model.ExclusionTarget
import com.mivono.redgaugeworld.model.Loadout
import com.mivono.redgaugeworld.model.WeaponItem
import com.mivono.redgaugeworld.withComposeHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** BuildContentView shows a loadout and asks before excluding a locked piece from the search. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuildContentViewTest {
    private val composeRule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = withComposeHost(composeRule)

    @Test fun showsPiecesAndConfirmsExcludingALockedOne() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val gameDb = runBlocking { SqliteGameDatabase.open(app) }
        val helm = gameDb.armor("Stormhide Crest")!!
        val gem = gameDb.decoration("Keen Gem")!!
        // The Keen Gem goes in the first helm slot whose level is at least the gem's slot level,
        // found with indexOfFirst.
        val loadout = Loadout(
            weapon = WeaponItem.Base(gameDb.weapon("Moonreed Blade II")!!),
            helm = ArmorItem.Base(helm),
            decorationAssignments = listOf(DecorationAssignment(gem, EquipmentType.Helm, helm.slots.indexOfFirst { it >= gem.slotLevel })),
        )
        val excluded = mutableListOf<ExclusionTarget>()
        // isLocked answers true for every piece, which sends the view down its locked path and
        // shows the locked confirmation message.
        val handler = ExclusionHandler(
            isLocked = { true },
            isExcluded = { it in excluded },
            exclude = { excluded += it },
            unexclude = { excluded -= it },
        )
        composeRule.setContent {
            BuildContentView(loadout, gameDb.maxSharpnessTotal(), isInteractive = true, gameDb = gameDb, exclusionHandler = handler)
        }
        composeRule.onNodeWithText(gem.localizedName).assertExists()
        composeRule.onNodeWithText(app.getString(R.string.build_defense_resistances)).assertExists()

        // The description joins the action label, a colon and the piece's localized name, so it
        // picks out the helm's button alone.
        composeRule.onNodeWithContentDescription(app.getString(R.string.action_exclude_from_search) + ": " + helm.localizedName)
            .performClick()
        composeRule.onNodeWithText(app.getString(R.string.exclude_confirm_message_locked)).assertExists()
        composeRule.onNodeWithText(app.getString(R.string.exclude_confirm_action)).performClick()
        // Confirming adds a single Armor target keyed by the helm's name, not its localized name,
        // and nothing else.
        assertEquals(listOf<ExclusionTarget>(ExclusionTarget.Armor(helm.name)), excluded)
    }
}
