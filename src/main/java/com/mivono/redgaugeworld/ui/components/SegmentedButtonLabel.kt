/*
 * Shows a single-line label centred in the available width, optionally followed by a suffix. The
 * suffix is always shown in full, and the main text shrinks with an ellipsis when both do not fit.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun SegmentedButtonLabel(
    text: String,
    modifier: Modifier = Modifier,
    suffix: String? = null,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Row measures weighted children after unweighted ones, so the suffix gets its full width
        // first and this text gets what is left. Because fill is false, the text stays at its
        // natural width, which keeps the pair centred.
        Text(
            text = text,
            modifier = Modifier.weight(1f, fill = false),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // With no suffix, only the main text is drawn.
        suffix?.let {
            Text(
                text = it,
                maxLines = 1,
            )
        }
    }
}
