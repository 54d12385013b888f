/*
 * Draws a row of three 16 dp star icons for a 1–3 rating, with filled stars up to the given level
 * and outlined stars after it.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.mivono.redgaugeworld.ui.theme.WeaknessStar

@Composable
fun StarRating(level: Int, modifier: Modifier = Modifier) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(2.dp)) {
        // Always draws exactly three slots, so a level of 0 or below shows three outlines and
        // anything above 3 shows three filled stars; level 2 gives filled, filled, outlined.
        for (i in 1..3) {
            if (i <= level) {
                Icon(Icons.Filled.Star, null, Modifier.size(16.dp), tint = WeaknessStar)
            } else {
                Icon(Icons.Outlined.StarBorder, null, Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}
