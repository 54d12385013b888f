/*
 * Draws a square slot icon and, only when level exceeds baseLevel, overlays a small triangle
 * anchored to its bottom-right corner.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun AugmentedSlotView(
    level: Int,
    baseLevel: Int,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
) {
    Box(
        modifier = modifier.size(size),
        contentAlignment = Alignment.TopStart,
    ) {
        SlotIconOrPlaceholder(level = level, size = size)
        // Marks a slot whose level was raised above its base level
        if (level > baseLevel) {
            // Offset and icon size scale with size: at the default 24.dp the triangle shifts about
            // 1.92dp right and down, past the corner, with iconSize 6.24dp.
            UpgradeTriangle(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .offset(x = size * 0.08f, y = size * 0.08f),
                iconSize = size * 0.26f,
            )
        }
    }
}
