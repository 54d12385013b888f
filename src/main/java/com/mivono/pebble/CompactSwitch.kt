/*
 * Shrinks a Material switch to three quarters in two matching steps. A layout modifier reserves
 * only the reduced footprint, and a graphics layer draws the switch scaled by the same factor
 * about its centre, so the drawn switch fits the smaller box.
 */
package com.mivono.pebble

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layout
import kotlin.math.roundToInt

private const val CompactScale = 0.75f

/**
 * A [Switch] drawn and laid out at three quarters of its size, in [pebbleSwitchColors].
 */
@Composable
fun CompactSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints.copy(minWidth = 0, minHeight = 0))
                // The switch is measured with its minimums relaxed and keeps its natural size.
                // Example: a 52 by 32 px switch reports 39 by 24; it is placed at (-6, -4) so its
                // centre matches the smaller box.
                val width = (placeable.width * CompactScale).roundToInt()
                val height = (placeable.height * CompactScale).roundToInt()
                layout(width, height) {
                    placeable.place((width - placeable.width) / 2, (height - placeable.height) / 2)
                }
            }
            .graphicsLayer {
                scaleX = CompactScale
                scaleY = CompactScale
            },
        colors = pebbleSwitchColors(),
    )
}
