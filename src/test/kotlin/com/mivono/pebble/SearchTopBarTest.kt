/*
 * Robolectric UI tests for two pebble components: the open, type, clear and cancel cycle of
 * SearchTopBar, and the message ListOverlay picks for an empty list. Each test keeps its inputs in
 * Compose state and changes them from the test, so the components recompose as they would under a
 * real screen.
 */
package com.mivono.pebble

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.mivono.redgaugeworld.withComposeHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchTopBarTest {
    /**
     * Hosted in a plain ComponentActivity; withComposeHost chains this rule into the rules the
     * test runs with.
     */
    private val composeRule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = withComposeHost(composeRule)

    @Test
    fun searchOpensTypesClearsAndCancels() {
        // The bar keeps no query of its own: it reports typing through onQueryChange, and this
        // state feeds the value back, so asserting on query checks the round trip.
        var query by mutableStateOf("")
        composeRule.setContent {
            SearchTopBar(
                title = "Weapons",
                query = query,
                onQueryChange = { query = it },
                searchContentDescription = "Search",
                clearSearchContentDescription = "Clear",
                cancelLabel = "Cancel",
            )
        }
        // Opening search replaces the title with the text field and a cancel button.
        composeRule.onNodeWithContentDescription("Search").performClick()
        composeRule.onNodeWithText("Weapons").assertDoesNotExist()
        composeRule.onNodeWithText("Cancel").assertIsDisplayed()

        composeRule.onNode(hasSetTextAction()).performTextInput("rath")
        assertEquals("rath", query)
        // Clear empties the query through onQueryChange rather than inside the bar.
        composeRule.onNodeWithContentDescription("Clear").performClick()
        assertEquals("", query)

        // Cancel closes search and brings the title back; with search closed, the clear button is
        // gone.
        composeRule.onNodeWithText("Cancel").performClick()
        composeRule.onNodeWithText("Weapons").assertIsDisplayed()
        composeRule.onNodeWithContentDescription("Clear").assertDoesNotExist()
    }

    @Test
    fun overlayExplainsWhyTheListIsEmpty() {
        var query by mutableStateOf("")
        var filtered by mutableStateOf(false)
        var empty by mutableStateOf(true)
        composeRule.setContent {
            // isLoaded stays true, so only emptiness, the filter flag and the query decide the
            // text.
            ListOverlay(isEmpty = empty, isLoaded = true, searchQuery = query, isFiltered = filtered, emptyText = "No weapons")
        }
        composeRule.onNodeWithText("No weapons").assertIsDisplayed()
        filtered = true
        composeRule.onNodeWithText("No items match the current filters").assertIsDisplayed()
        // A search query takes precedence over the filters.
        query = "rath"
        // The expected text wraps the query in curly quotes.
        composeRule.onNodeWithText("No results for “rath”").assertIsDisplayed()
        empty = false
        // Once the list has items, the overlay shows no message at all.
        composeRule.onNodeWithText("No results for “rath”").assertDoesNotExist()
    }
}
