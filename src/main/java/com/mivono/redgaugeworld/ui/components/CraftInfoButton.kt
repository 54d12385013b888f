/*
 * Wraps an outlined info icon in an IconButton tinted with the theme's primary colour, and hands
 * the click straight to the caller.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Info button that opens an item's crafting details. */
@Composable
fun CraftInfoButton(
    onClick: () -> Unit,
    contentDescription: String,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
) {
    // sizeIn sets only a 48 dp lower bound on the button, so the touch target stays at least that
    // large even when size shrinks the icon inside it.
    IconButton(onClick = onClick, modifier = modifier.sizeIn(minWidth = 48.dp, minHeight = 48.dp)) {
        Icon(
            Icons.Outlined.Info,
            contentDescription = contentDescription,
            modifier = Modifier.size(size),
            tint = MaterialTheme.colorScheme.primary,
        )
    }
}
