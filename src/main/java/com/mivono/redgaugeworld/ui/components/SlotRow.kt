package com.mivono.redgaugeworld.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private val SlotSpacing = 4.dp

/** One icon per slot level, in order; a level of 0 keeps its place with a dash. */
@Composable
fun SlotRow(
    slots: List<Int>,
    modifier: Modifier = Modifier,
    iconSize: Dp = 24.dp,
) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(SlotSpacing)) {
        slots.forEach { SlotIconOrPlaceholder(level = it, size = iconSize) }
    }
}

/** The empty-slot icon of [level], or a dash where there is no slot. */
@Composable
fun SlotIconOrPlaceholder(level: Int, size: Dp = 24.dp) {
    if (emptySlotIconRes(level) != null) {
        EmptySlotIcon(level = level, size = size)
    } else {
        Box(Modifier.size(size), contentAlignment = Alignment.Center) {
            Text("–", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
