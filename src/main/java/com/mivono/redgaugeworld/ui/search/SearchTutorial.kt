/*
 * Shows a scrollable help screen with one titled text section per search setting, under a top bar
 * whose back action pops the navigator's back stack. SearchTutorial reads the navigator from
 * LocalNavigator, builds the scaffold and fills a Column with TutorialSection calls. Each
 * TutorialSection wraps a single padded body text inside a Section.
 */
package com.mivono.redgaugeworld.ui.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator

/**
 * Tutorial screen explaining how to use search.
 */
@Composable
fun SearchTutorial() {
    // The back lambda pops this destination off this navigator's stack, returning to the previous
    // screen.
    val navigator = LocalNavigator.current
    // The top bar gets a modifier from the scaffold and passes it on to PebbleTopBar. The content
    // applies only the top part of contentPadding, so the Column starts below the bar and no
    // bottom padding is added.
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            PebbleTopBar(
                title = stringResource(R.string.search_how_to_search),
                modifier = hazeModifier,
                onBack = { navigator.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
            )
        },
    ) { contentPadding ->
        // Sections appear top to bottom in call order, so reordering these calls reorders the
        // tutorial. Each step of the search form has one section.
        Column(Modifier.verticalScroll(rememberScrollState()).padding(top = contentPadding.calculateTopPadding())) {
            TutorialSection(
                title = stringResource(R.string.search_weapon_type),
                body = stringResource(R.string.search_tutorial_weapon_type),
            )
            TutorialSection(
                title = stringResource(R.string.search_target_skills),
                body = stringResource(R.string.search_tutorial_target_skills),
            )
            TutorialSection(
                title = stringResource(R.string.search_resistances),
                body = stringResource(R.string.search_tutorial_resistance),
            )
            TutorialSection(
                title = stringResource(R.string.search_manual_locks),
                body = stringResource(R.string.search_tutorial_manual_locks),
            )
            TutorialSection(
                title = stringResource(R.string.common_efa),
                body = stringResource(R.string.search_tutorial_efa_config),
            )
            TutorialSection(
                title = stringResource(R.string.tab_inventory),
                body = stringResource(R.string.search_tutorial_inventory),
            )
        }
    }
}

/**
 * Section shows the title, and its content lambda adds one item holding the body as bodyLarge
 * text, padded 16dp at the sides and 12dp above and below.
 */
@Composable
private fun TutorialSection(
    title: String,
    body: String,
) {
    Section(
        title = title,
    ) {
        item {
            Text(
                text = body,
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            )
        }
    }
}
