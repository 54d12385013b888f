/*
 * Lists the monsters for the hitzone target flow and passes data between screens through
 * saved-state handles under two keys. A click copies the seed from the previous entry into this
 * entry, then opens the part picker with the monster's name. A result that lands here under
 * picker_hitzone_target is removed, copied to the previous entry, and followed by a pop.
 */
package com.mivono.redgaugeworld.ui.efa

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.NavigationRow
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.navigation.Route

/**
 * The first step of a monster hitzone target: pick a monster, then its part in [PartPicker]. The
 * editor's seed is handed on to the part picker through [entry], and the part picker's result,
 * written into [entry], is passed back to the editor, closing this screen too.
 */
@Composable
fun MonsterPartPicker(
    entry: NavBackStackEntry,
    viewModel: MonsterPartPickerViewModel = hiltViewModel(entry),
) {
    val navigator = LocalNavigator.current
    // Shared by the collector and the click handler: results arrive in this handle and seeds are
    // staged in it.
    val handle = entry.savedStateHandle

    // getStateFlow replays the handle's current value, so a result written while this screen was
    // not composed is still seen when the effect starts again.
    LaunchedEffect(entry) {
        handle.getStateFlow<String?>("picker_hitzone_target", null).collect { result ->
            if (result != null) {
                // Removing the key first makes the flow emit null next, which is ignored, so the
                // same result is never forwarded twice.
                handle.remove<String>("picker_hitzone_target")
                // Without a previous entry the result is dropped, yet the screen is still popped.
                navigator.previousBackStackEntry?.savedStateHandle?.set("picker_hitzone_target", result)
                navigator.popBackStack()
            }
        }
    }

    MaterialBarsScaffold(
        topBar = { barModifier ->
            PebbleTopBar(
                title = stringResource(R.string.efa_monster),
                modifier = barModifier,
                onBack = { navigator.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
            )
        },
    ) { inner ->
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(inner)) {
            Section {
                // Rows follow the order of viewModel.monsters, and the route gets monster.name,
                // not the localized name.
                viewModel.monsters.forEach { monster ->
                    item {
                        // The seed is read at click time, so a missing seed is copied as null and
                        // replaces any older seed here.
                        NavigationRow(
                            title = monster.localizedName,
                            onClick = {
                                handle["picker_hitzone_target_seed"] = navigator.previousBackStackEntry
                                    ?.savedStateHandle?.get<String>("picker_hitzone_target_seed")
                                navigator.navigate(Route.PartPicker(monster.name))
                            },
                        )
                    }
                }
            }
        }
    }
}
