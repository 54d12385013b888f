/*
 * Shows a label and a switch in a ListRow whose whole area toggles checked.
 */
package com.mivono.pebble

import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * A row with [label] and a switch; the whole row toggles [checked].
 */
@Composable
fun Toggle(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A tap anywhere in the row reports the opposite of checked, and Role.Switch exposes the row
    // to accessibility as one switch.
    ListRow(modifier = modifier.toggleable(value = checked, role = Role.Switch, onValueChange = onCheckedChange)) {
        Text(text = label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        // A null callback makes the switch display-only, so its taps fall to the row and are
        // reported once.
        Switch(checked = checked, onCheckedChange = null, colors = pebbleSwitchColors())
    }
}
