/*
 * Starts MainActivity through ActivityScenario, as Android does, and drives its Compose screen
 * with an empty compose rule that attaches to whatever activity is running. Every launch first
 * starts a release feed reporting version 1.10.0 and takes its context, so the update prompt stays
 * away. The feed is closed after each test. The tests cover the starting tab and the state each
 * tab keeps, a bottom bar versus a rail by screen width, and a VIEW intent carrying a share link
 * that opens the import screen.
 */
package com.mivono.redgaugeworld

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.mivono.redgaugeworld.data.share.ShareLink
import com.mivono.redgaugeworld.data.update.ReleaseFeedServer
import com.mivono.redgaugeworld.model.ExportBuild
import com.mivono.redgaugeworld.model.ExportFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app started as Android starts it: RedGaugeWorldApp, then MainActivity from an intent. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * An empty rule starts no activity of its own; it only finds the composition that launch()
     * brings up, so every test must launch before querying nodes.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * JUnit builds a new instance for each test, so each test gets its own feed, which stopFeed
     * closes.
     */
    private val feed = ReleaseFeedServer()
    @After fun stopFeed() = feed.close()

    /**
     * setClassName points the intent straight at MainActivity, so the intent's action decides only
     * which path the activity takes, not which component is resolved.
     */
    private fun launch(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): ActivityScenario<MainActivity> {
        // The installed version is the feed's, so no update prompt covers the screen.
        val context = feed.start("1.10.0")
        return ActivityScenario.launch(intent.setClassName(context, MainActivity::class.java.name))
    }

    /**
     * Polls for up to 5000 ms until some node carries the text; it checks only that the node is in
     * the semantics tree, not that it is visible, and throws on timeout.
     */
    private fun shows(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Takes the last node with the label, so when the same text also appears earlier in the tree,
     * the click lands on the last match.
     */
    private fun tab(label: String) = compose.onAllNodesWithText(label).onLast()

    @Test fun startsOnInventoryAndEachTabShowsItsScreenKeepingState(): Unit = launch().use {
        compose.onNodeWithText("Weapons").assertIsDisplayed()
        compose.onNodeWithText("Armour sets").assertIsDisplayed()
        tab("Search").performClick()
        compose.onNodeWithText("Target skills").assertIsDisplayed()
        tab("Builds").performClick()
        // Builds and EFA use shows() because their empty-state text appears only once their lists
        // have loaded.
        shows("No saved builds yet.")
        tab("EFA").performClick()
        shows("No EFA configs yet.")
        tab("Hunting").performClick()
        compose.onNodeWithText("Monsters").performClick()
        compose.onNodeWithText("Pyrelisk").assertIsDisplayed()
        // Leaving the tab and coming back restores the screen the tab was on.
        tab("Inventory").performClick()
        compose.onNodeWithText("Weapons").assertIsDisplayed()
        tab("Hunting").performClick()
        compose.onNodeWithText("Pyrelisk").assertIsDisplayed()
    }

    /**
     * Under the default qualifiers, the items share a top edge and run left to right, which makes
     * a horizontal bar.
     */
    @Test fun narrowScreenHasABottomBar(): Unit = launch().use {
        val search = tab("Search").getUnclippedBoundsInRoot()
        val hunting = tab("Hunting").getUnclippedBoundsInRoot()
        assertEquals(search.top, hunting.top)
        assertTrue(search.left < hunting.left)
    }

    /**
     * At 900dp wide, the same two items share a left edge and stack downward, which makes a
     * vertical rail.
     */
    @Config(qualifiers = "w900dp-h600dp")
    @Test fun wideScreenHasARail(): Unit = launch().use {
        val search = tab("Search").getUnclippedBoundsInRoot()
        val hunting = tab("Hunting").getUnclippedBoundsInRoot()
        assertTrue(search.top < hunting.top)
        assertEquals(search.left, hunting.left)
    }

    @Test fun aShareLinkOpensTheImportScreen() {
        // The link is built with ShareLink.url, so the test follows whatever URL format the app
        // itself produces.
        val link = ShareLink.url(ExportFile.buildFile(ExportBuild(name = "Fire set", weaponName = "Cinder Cleaver I", helmName = "Cinderscale Helm"), "Fire set"))
        launch(Intent(Intent.ACTION_VIEW, Uri.parse(link))).use {
            compose.waitForIdle()
            shows("Cinder Cleaver I")
            shows("Cinderscale Helm")
        }
    }
}
