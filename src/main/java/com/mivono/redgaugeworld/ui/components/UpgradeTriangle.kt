/*
 * Draws an upward-pointing filled triangle that fills a square of the given size, colored by
 * default with the theme's upgrade color.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.mivono.redgaugeworld.ui.theme.upgradeColor

/** Filled triangle drawn in the upgrade color. */
@Composable
fun UpgradeTriangle(
    modifier: Modifier = Modifier,
    iconSize: Dp = 8.dp,
    color: Color = upgradeColor(),
) {
    Canvas(modifier.size(iconSize)) {
        val path = Path().apply {
            // The apex sits at the top center and the base runs along the bottom edge, so with the
            // default 8 dp the triangle spans the whole box.
            moveTo(this@Canvas.size.width / 2f, 0f)
            lineTo(this@Canvas.size.width, this@Canvas.size.height)
            lineTo(0f, this@Canvas.size.height)
            close()
        }
        drawPath(path, color)
    }
}
