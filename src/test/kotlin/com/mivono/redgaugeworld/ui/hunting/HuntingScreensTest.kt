/*
 * Composes the monster browser detail and set bonus detail screens over the bundled catalogue and
 * checks that its text shows up. Each test builds the view models by hand, naming its entry in a
 * SavedStateHandle, and show wraps the screen in a LocalNavigator holding a NavController from
 * rememberNavController.
 */
package com.mivono.redgaugeworld.ui.hunting

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugeworld.data.game.SqliteGameDatabase
import com.mivono.redgaugeworld.data.game.open
import com.mivono.redgaugeworld.ui.monster.MonsterBrowserDetail
import com.mivono.redgaugeworld.ui.monster.MonsterBrowserDetailViewModel
import com.mivono.redgaugeworld.ui.monster.MonsterBrowserViewModel
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.skills.SetBonusDetail
import com.mivono.redgaugeworld.ui.skills.SetBonusDetailViewModel
import com.mivono.redgaugeworld.withComposeHost
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The new detail screens draw their game data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HuntingScreensTest {
    private val composeRule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = withComposeHost(composeRule)

    private val gameDb = runBlocking { SqliteGameDatabase.open(ApplicationProvider.getApplicationContext()) }

    /**
     * The Compose rule allows setContent once per test, so each test calls show a single time.
     */
    private fun show(content: @androidx.compose.runtime.Composable () -> Unit) = composeRule.setContent {
        CompositionLocalProvider(LocalNavigator provides rememberNavController()) { content() }
    }

    @Test fun monsterDetailShowsNotesHitzonesAndStatuses() {
        // The detail view model gets only the monster name; the catalogue data reaches the screen
        // through the MonsterBrowserViewModel passed beside it.
        val detail = MonsterBrowserDetailViewModel(SavedStateHandle(mapOf("monsterName" to "Tidecoil")))
        show { MonsterBrowserDetail(detail, MonsterBrowserViewModel(gameDb)) }
        // Tidecoil's note is matched as exact catalogue text, while the headings are literal
        // strings here, not string resources.
        composeRule.onNodeWithText("Its shell deflects blunt blows until cracked.").assertExists()
        composeRule.onNodeWithText("Hitzones").assertExists()
        composeRule.onNodeWithText("Abnormal status").assertExists()
    }

    @Test fun setBonusDetailShowsPiecesAndSets() {
        show { SetBonusDetail(SetBonusDetailViewModel(SavedStateHandle(mapOf("name" to "Stormhide Will")), gameDb)) }
        // The count shows as the plain text 4 pieces and the set as Stormhide, both matched
        // exactly.
        composeRule.onNodeWithText("4 pieces").assertExists()
        composeRule.onNodeWithText("Stormhide").assertExists()
    }
}
