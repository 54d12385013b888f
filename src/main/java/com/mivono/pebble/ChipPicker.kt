/*
 * Wraps a filter chip and a dropdown menu in one Box so the menu opens from the chip. A remembered
 * expanded flag links them: the chip's click sets it, and dismissing the menu or choosing an
 * option clears it. The caller keeps the selection; the picker only reports choices through
 * onSelected and reads isSelected to place the checks.
 */
package com.mivono.pebble

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Caps the chip label so a long choice ends in an ellipsis at 160dp instead of widening the chip;
 * autoWidth replaces the cap with Dp.Infinity.
 */
private val ChipLabelMaxWidth = 160.dp

/**
 * A filter chip showing [label]; tapping it opens a [PebbleDropdownMenu] of [options], each shown
 * with [optionLabel], its [optionIcon] and a check where [isSelected] holds. Choosing one closes
 * the menu and calls [onSelected]. [selected] gives the chip its active look. The label is cut off
 * at a fixed width unless [autoWidth] is set.
 */
@Composable
fun <T> ChipPicker(
    label: String,
    options: List<T>,
    optionLabel: (T) -> String,
    onSelected: (T) -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    enabled: Boolean = true,
    autoWidth: Boolean = false,
    leadingIcon: (@Composable () -> Unit)? = null,
    optionIcon: (@Composable (T) -> Unit)? = null,
    isSelected: (T) -> Boolean = { false },
) {
    // Held with remember rather than rememberSaveable, so the flag survives recomposition but
    // starts false again whenever this composable enters the composition anew.
    var expanded by remember { mutableStateOf(false) }
    Box(modifier) {
        FilterChip(
            selected = selected,
            onClick = { expanded = true },
            label = {
                Text(
                    text = label,
                    modifier = Modifier.widthIn(max = if (autoWidth) Dp.Infinity else ChipLabelMaxWidth),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            },
            enabled = enabled,
            leadingIcon = leadingIcon,
            trailingIcon = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null, modifier = Modifier.size(18.dp)) },
        )
        PebbleDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Options appear in list order, and an empty list opens an empty menu. Each item
            // clears expanded before calling onSelected, so the menu closes on any choice,
            // including the option that is already checked.
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(optionLabel(option)) },
                    onClick = {
                        expanded = false
                        onSelected(option)
                    },
                    leadingIcon = optionIcon?.let { icon -> { icon(option) } },
                    trailingIcon = if (isSelected(option)) {
                        { Icon(Icons.Filled.Check, contentDescription = null) }
                    } else {
                        null
                    },
                )
            }
        }
    }
}
