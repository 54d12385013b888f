package com.mivono.redgaugeworld.ui.components

import androidx.compose.ui.unit.Dp

/** Column widths for the Hitzone array: the part icon column and the value columns. */
internal data class HitzoneColumns(
    val part: Dp,
    val value: Dp,
)
