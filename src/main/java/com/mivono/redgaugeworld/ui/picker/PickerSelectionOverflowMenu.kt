/*
 * Shows a more-options icon button that opens a dropdown holding select-all and deselect-all
 * items. The only state is the expanded flag.
 */
package com.mivono.redgaugeworld.ui.picker

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.mivono.pebble.PebbleDropdownMenu
import com.mivono.redgaugeworld.R

/**
 * The pickers' overflow menu: select or deselect every visible item. The button is disabled when
 * the filters leave nothing visible to act on. The menu closes before the action runs.
 */
@Composable
fun PickerSelectionOverflowMenu(
    hasVisibleItems: Boolean,
    onSelectAll: () -> Unit,
    onDeselectAll: () -> Unit,
) {
    // Kept with remember rather than rememberSaveable, so an open menu is closed again after a
    // configuration change.
    var expanded by remember { mutableStateOf(false) }
    // Disabling only stops the menu from opening. A menu that is already open stays open if
    // hasVisibleItems turns false.
    IconButton(onClick = { expanded = true }, enabled = hasVisibleItems) {
        Icon(Icons.Default.MoreVert, stringResource(R.string.action_more_options))
    }
    // Dismissing only collapses the menu. Neither callback runs.
    PebbleDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
        DropdownMenuItem(
            text = { Text(stringResource(R.string.action_select_all)) },
            onClick = {
                expanded = false
                onSelectAll()
            },
        )
        DropdownMenuItem(
            text = { Text(stringResource(R.string.action_deselect_all)) },
            onClick = {
                expanded = false
                onDeselectAll()
            },
        )
    }
}
