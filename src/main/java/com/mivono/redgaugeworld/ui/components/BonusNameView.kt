/*
 * Shows a bonus name on a single line, cut with an ellipsis if too long, after a 10dp circular dot
 * filled with SetBonus.color(), spaced 6dp apart.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.mivono.redgaugeworld.model.SetBonus
import com.mivono.redgaugeworld.ui.theme.color

/**
 * The prominent flag only chooses the default textStyle, bodyLarge versus labelLarge, so passing
 * textStyle explicitly leaves prominent with no effect.
 */
@Composable
fun BonusNameView(
    name: String,
    modifier: Modifier = Modifier,
    prominent: Boolean = false,
    textStyle: TextStyle = if (prominent) MaterialTheme.typography.bodyLarge else MaterialTheme.typography.labelLarge,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The dot keeps its fixed 10dp size whatever textStyle is used, and the Row centres it
        // vertically against the text.
        Box(
            modifier = Modifier
                .size(10.dp)
                .background(SetBonus.color(), CircleShape),
        )
        Text(
            text = name,
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle,
        )
    }
}
