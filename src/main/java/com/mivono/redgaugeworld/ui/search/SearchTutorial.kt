package com.mivono.redgaugeworld.ui.search

import androidx.compose.foundation.layout.padding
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
    // Read during composition, so the back action pops whichever navigator this screen was
    // composed under.
    val navigator = LocalNavigator.current
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            PebbleTopBar(
                title = stringResource(R.string.search_how_to_search),
                hazeModifier = hazeModifier,
                onBack = { navigator.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
            )
        },
    ) {
        // Sections appear top to bottom in call order, so reordering these calls reorders the
        // tutorial.
        TutorialSection(
            title = stringResource(R.string.tutorial_quick_start_title),
            body = stringResource(R.string.tutorial_quick_start_body),
        )
        TutorialSection(
            title = stringResource(R.string.tutorial_weapon_slots_title),
            body = stringResource(R.string.tutorial_weapon_slots_body),
        )
        TutorialSection(
            title = stringResource(R.string.tutorial_weapon_class_title),
            body = stringResource(R.string.tutorial_weapon_class_body),
        )
        TutorialSection(
            title = stringResource(R.string.tutorial_killstreaks_title),
            body = stringResource(R.string.tutorial_killstreaks_body),
        )
        TutorialSection(
            title = stringResource(R.string.tutorial_perks_title),
            body = stringResource(R.string.tutorial_perks_body),
        )
        TutorialSection(
            title = stringResource(R.string.tutorial_result_limit_title),
            body = stringResource(R.string.tutorial_result_limit_body),
        )
        TutorialSection(
            title = stringResource(R.string.tutorial_starting_title),
            body = stringResource(R.string.tutorial_starting_body),
        )
    }
}

/**
 * Each call builds its own Section with one body item under the title as header.
 */
@Composable
private fun TutorialSection(
    title: String,
    body: String,
) {
    Section(
        headerTitle = title,
    ) {
        // One text item per section; long bodies wrap instead of splitting into items.
        item {
            Text(
                text = body,
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            )
        }
    }
}
