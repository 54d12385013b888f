/*
 * Adds extra top and bottom spacing to existing padding while keeping its left and right insets.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Each side is read from the receiver on every call, so top 16.dp with top = 8.dp gives 24.dp.
 */
fun PaddingValues.withContentSpacing(
    top: Dp = 0.dp,
    bottom: Dp = 0.dp
) = object : PaddingValues {
    override fun calculateLeftPadding(layoutDirection: LayoutDirection) =
        this@withContentSpacing.calculateLeftPadding(layoutDirection)

    override fun calculateRightPadding(layoutDirection: LayoutDirection) =
        this@withContentSpacing.calculateRightPadding(layoutDirection)

    override fun calculateTopPadding() =
        this@withContentSpacing.calculateTopPadding() + top

    override fun calculateBottomPadding() =
        this@withContentSpacing.calculateBottomPadding() + bottom
}
