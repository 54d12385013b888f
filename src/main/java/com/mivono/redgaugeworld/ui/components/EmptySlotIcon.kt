/*
 * Draws the empty-slot asset icon for a slot level, with a default accessibility label built from
 * that level.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.mivono.redgaugeworld.R

@Composable
fun EmptySlotIcon(
    level: Int,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    contentDescription: String = stringResource(R.string.slot_level_short, level)
) {
    // When no icon resource exists for the level, the composable returns early and emits nothing.
    val iconRes = emptySlotIconRes(level) ?: return
    AppAssetIcon(
        resId = iconRes,
        modifier = modifier,
        size = size,
        contentDescription = contentDescription
    )
}
