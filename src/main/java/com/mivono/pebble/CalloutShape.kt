package com.mivono.pebble

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * A rounded rectangle with a triangular beak on its top edge ([isAbove]) or its bottom edge. The
 * beak's tip sits at [beakOffset] px from the left, kept clear of the rounded corners. The beak
 * takes [beakHeight] of the shape's height.
 */
internal class CalloutShape(
    private val cornerRadius: Dp,
    private val beakWidth: Dp,
    private val beakHeight: Dp,
    private val beakOffset: Float,
    private val isAbove: Boolean,
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val radius = with(density) { cornerRadius.toPx() }
        val halfBeak = with(density) { beakWidth.toPx() } / 2f
        val beak = with(density) { beakHeight.toPx() }
        val bodyTop = if (isAbove) beak else 0f
        val bodyBottom = if (isAbove) size.height else size.height - beak
        val body = Path().apply {
            addRoundRect(RoundRect(0f, bodyTop, size.width, bodyBottom, CornerRadius(radius)))
        }
        val minX = radius + halfBeak
        val maxX = size.width - radius - halfBeak
        val tipX = if (minX <= maxX) beakOffset.coerceIn(minX, maxX) else size.width / 2f
        val triangle = Path().apply {
            if (isAbove) {
                moveTo(tipX, 0f)
                lineTo(tipX + halfBeak, bodyTop)
                lineTo(tipX - halfBeak, bodyTop)
            } else {
                moveTo(tipX, size.height)
                lineTo(tipX - halfBeak, bodyBottom)
                lineTo(tipX + halfBeak, bodyBottom)
            }
            close()
        }
        return Outline.Generic(Path().apply { op(body, triangle, PathOperation.Union) })
    }
}
