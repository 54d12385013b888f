/*
 * Draws a star toggle that shows whether an item is a favorite and reports taps. It keeps no
 * state, so the caller must change isFavorite in onClick. The icon, tint and default accessibility
 * description all follow isFavorite.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.mivono.redgaugeworld.R

/** Toggle button for adding/removing an item from favorites. */
@Composable
fun FavoriteButton(
    isFavorite: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    contentDescription: String = if (isFavorite) {
        stringResource(R.string.action_remove_from_favorites)
    } else {
        stringResource(R.string.action_add_to_favorites)
    },
) {
    // The new checked value is dropped, so onClick alone decides the change. The 48dp minimum
    // keeps the touch target large even when the icon is smaller, as with the default 24dp.
    IconToggleButton(
        checked = isFavorite,
        onCheckedChange = { onClick() },
        modifier = modifier.sizeIn(minWidth = 48.dp, minHeight = 48.dp),
    ) {
        val imageVector = if (isFavorite) {
            Icons.Filled.Star
        } else {
            Icons.Outlined.StarBorder
        }
        val tint = if (isFavorite) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.onSurfaceVariant
        }
        Icon(
            imageVector = imageVector,
            contentDescription = contentDescription,
            modifier = Modifier.size(size),
            tint = tint,
        )
    }
}
