/*
 * Lists the EFA config choices from the view model's state. Tapping a row writes that choice under
 * PICKER_EFA_CONFIG_KEY into the previous entry's saved state and then pops. Back pops without
 * writing, so the previous screen keeps whatever value it already had. The + action opens the
 * config editor with fromSearch set.
 */
package com.mivono.redgaugeworld.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.ListRow
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.navigation.Route

/**
 * The result key the search form reads: a config id, or an empty string for no config. The EFA
 * config editor writes the same key when it was opened from the search.
 */
const val PICKER_EFA_CONFIG_KEY = "picker_efa_config"

/**
 * Chooses None or one EFA config of the search's weapon type; + creates a new config.
 */
@Composable
fun EFAConfigPicker(viewModel: EFAConfigPickerViewModel = hiltViewModel()) {
    // Until the view model's first emission this is the default state, which offers only None.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val navigator = LocalNavigator.current

    // Writes first and pops second, because after the pop previousBackStackEntry would name a
    // different entry. A Config with id X writes X as a string, and None writes an empty string.
    // With no previous entry the write is skipped, but the pop still happens.
    fun choose(choice: EFAConfigChoice) {
        val value = (choice as? EFAConfigChoice.Config)?.id?.toString() ?: ""
        navigator.previousBackStackEntry?.savedStateHandle?.set(PICKER_EFA_CONFIG_KEY, value)
        navigator.popBackStack()
    }

    MaterialBarsScaffold(
        topBar = { barModifier ->
            PebbleTopBar(
                title = stringResource(R.string.common_config),
                modifier = barModifier,
                onBack = { navigator.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
                actions = {
                    IconButton(onClick = { navigator.navigate(Route.EFAConfigEditor(fromSearch = true)) }) {
                        Icon(Icons.Outlined.Add, contentDescription = stringResource(R.string.action_create))
                    }
                },
            )
        },
    ) { contentPadding ->
        LazyColumn(Modifier.fillMaxSize().padding(top = contentPadding.calculateTopPadding())) {
            // No item key is given, so rows are keyed by position.
            items(state.choices) { choice ->
                val label = when (choice) {
                    EFAConfigChoice.None -> stringResource(R.string.common_none)
                    is EFAConfigChoice.Config -> choice.label
                }
                // A null selectedId marks the None row, since null equals null. A selectedId that
                // matches no listed config marks no row at all.
                val selected = (choice as? EFAConfigChoice.Config)?.id == state.selectedId
                ListRow(Modifier.clickable { choose(choice) }) {
                    Text(label, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                    if (selected) Icon(Icons.Outlined.Check, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
                }
                // Every row gets a divider, the last one included.
                HorizontalDivider()
            }
        }
    }
}
