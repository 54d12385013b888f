/*
 * Shows a filter chip whose tap reports the opposite of checked.
 */
package com.mivono.pebble

import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A filter chip that switches [checked] on and off.
 */
@Composable
fun ToggleChip(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The chip keeps no state and changes only when the caller passes the new checked value back.
    FilterChip(
        selected = checked,
        onClick = { onCheckedChange(!checked) },
        label = { Text(label, maxLines = 1) },
        modifier = modifier,
    )
}
