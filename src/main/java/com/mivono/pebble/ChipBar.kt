/*
 * Lays out a full-width bar in which the chips scroll sideways in an inner row while an optional
 * trailing group stays fixed at the end. The outer row measures the trailing group first and gives
 * the scrolling row the rest, so trailing actions never scroll away.
 */
package com.mivono.pebble

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A bar of filter chips: [content] scrolls horizontally, [trailing] stays pinned at the end.
 */
@Composable
fun ChipBar(
    modifier: Modifier = Modifier,
    trailing: (@Composable RowScope.() -> Unit)? = null,
    content: @Composable RowScope.() -> Unit = {},
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives this row whatever width the trailing group leaves, and horizontalScroll
        // lets wider chip rows be dragged. The padding comes after the scroll, so it sits inside
        // the scrolled content and moves with the first and last chips.
        Row(
            modifier = Modifier
                .weight(1f)
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            content = content,
        )
        // With no trailing lambda, no end group or end padding is added.
        if (trailing != null) {
            Row(
                modifier = Modifier.padding(end = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
                content = trailing,
            )
        }
    }
}
