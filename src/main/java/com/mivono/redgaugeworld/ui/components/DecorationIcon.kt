package com.mivono.redgaugeworld.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The icon of a decoration of the given slot level. */
@Composable
fun DecorationIcon(
    slotLevel: Int,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
) {
    AppAssetIcon(decorationIconRes(slotLevel), modifier = modifier, size = size)
}
