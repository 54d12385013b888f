/*
 * Builds a navigation row on ListRow. The whole row is a single click target with the button role.
 * Only the title takes weight, so the value and chevron keep their natural widths at the end.
 */
package com.mivono.pebble

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * A row that opens another screen: [icon], [title], the trailing [value] and a
 * [DisclosureIndicator].
 */
@Composable
fun NavigationRow(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    value: String? = null,
    icon: (@Composable () -> Unit)? = null,
) {
    ListRow(modifier = modifier.clickable(role = Role.Button, onClick = onClick)) {
        icon?.invoke()
        Text(text = title, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        // A null value leaves only the chevron, and the title's weight then reaches up to it.
        if (value != null) {
            Text(text = value, style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        DisclosureIndicator()
    }
}
