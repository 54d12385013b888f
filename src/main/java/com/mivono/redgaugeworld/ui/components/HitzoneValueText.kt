/*
 * Renders one hitzone number. hitzoneDisplayValue derives the shown value and its weak and
 * tenderized flags from the inputs, and those flags are then mapped to a color and a font weight.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.mivono.redgaugeworld.model.hitzoneDisplayValue
import com.mivono.redgaugeworld.ui.theme.numeric
import com.mivono.redgaugeworld.ui.theme.tenderizedHitzoneColor

@Composable
fun HitzoneValueText(
    value: Int,
    weaknessThreshold: Int,
    modifier: Modifier = Modifier,
    tenderized: Boolean = false,
    style: TextStyle = MaterialTheme.typography.bodyMedium
) {
    val display = hitzoneDisplayValue(value, weaknessThreshold, tenderized)
    // Tenderized is checked first, so its color wins when both flags are set.
    val color = when {
        display.isTenderized -> tenderizedHitzoneColor()
        display.isWeak -> MaterialTheme.colorScheme.onSurface
        else -> MaterialTheme.colorScheme.onSurfaceVariant
    }

    // Bold follows isWeak alone, so a tenderized weak value is still bold.
    Text(
        text = display.value.toString(),
        modifier = modifier,
        style = style.numeric,
        color = color,
        fontWeight = if (display.isWeak) FontWeight.Bold else FontWeight.Normal,
        textAlign = TextAlign.Center,
        softWrap = false,
        maxLines = 1
    )
}
