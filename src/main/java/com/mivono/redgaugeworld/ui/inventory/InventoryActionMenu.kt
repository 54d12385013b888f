/*
 * An icon button opens a dropdown with one item per action; the open flag lives only in this
 * composition.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.mivono.pebble.PebbleDropdownMenu

/**
 * Overflow menu of the inventory lists' bulk actions. The menu closes before an action runs.
 */
@Composable
fun InventoryActionMenu(actions: List<InventoryMenuAction>) {
    // Kept with remember, so the menu starts closed and comes back closed when the composition is
    // recreated.
    var expanded by remember { mutableStateOf(false) }
    IconButton(onClick = { expanded = true }) {
        ComposableSingletonsInventoryActionMenu.overflowMenuIcon()
    }
    PebbleDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
        // Disabled actions are still listed but can't be picked; the icon has no description
        // because the label names the action.
        actions.forEach { action ->
            DropdownMenuItem(
                text = { Text(action.label) },
                onClick = {
                    expanded = false
                    action.onClick()
                },
                leadingIcon = { Icon(action.icon, contentDescription = null) },
                enabled = action.enabled,
            )
        }
    }
}
