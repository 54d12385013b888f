/*
 * Composes a form row that opens a dropdown of choices, built on ListRow and PebbleDropdownMenu. A
 * remembered expanded flag is set by a tap anywhere on the row and cleared by dismissing or
 * choosing. The selection stays with the caller: the row shows the content it is given and reports
 * picks through onItemSelected.
 */
package com.mivono.pebble

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * A form row: [title] at the start and the current choice at the end ([mainSelectedContent], or
 * [selectedText]). Tapping the row opens a [PebbleDropdownMenu] of [items], each shown by
 * [itemLabel] (or [itemText]) with a check where [isItemSelected] holds; choosing one calls
 * [onItemSelected].
 */
@Composable
fun <T> Picker(
    title: String,
    selectedText: String,
    items: List<T>,
    itemText: (T) -> String,
    onItemSelected: (T) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = LocalItemContentPadding.current,
    mainSelectedContent: (@Composable () -> Unit)? = null,
    isItemSelected: (T) -> Boolean = { false },
    itemLabel: (@Composable (T) -> Unit)? = null,
) {
    var expanded by remember { mutableStateOf(false) }
    // The click target is the whole row, with the dropdown-list role, so tapping the title also
    // opens the menu.
    ListRow(
        modifier = modifier.clickable(role = Role.DropdownList) { expanded = true },
        contentPadding = contentPadding,
    ) {
        Text(text = title, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        // The menu sits in this Box beside the current choice, so it opens from the trailing value
        // rather than from the row's start.
        Box {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                // When given, mainSelectedContent replaces selectedText, and selectedText is not
                // shown.
                if (mainSelectedContent != null) {
                    mainSelectedContent()
                } else {
                    Text(selectedText, style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.primary)
                }
                Icon(Icons.Filled.ArrowDropDown, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            }
            PebbleDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                // Each item is drawn by itemLabel when that is given, otherwise by itemText.
                // Choosing clears expanded before onItemSelected runs, and the check only marks
                // items; picking the current item still calls onItemSelected.
                items.forEach { item ->
                    DropdownMenuItem(
                        text = { if (itemLabel != null) itemLabel(item) else Text(itemText(item)) },
                        onClick = {
                            expanded = false
                            onItemSelected(item)
                        },
                        trailingIcon = if (isItemSelected(item)) {
                            { Icon(Icons.Filled.Check, contentDescription = null) }
                        } else {
                            null
                        },
                    )
                }
            }
        }
    }
}
