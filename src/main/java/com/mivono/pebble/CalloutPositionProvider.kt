package com.mivono.pebble

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Places a callout below its anchor, or above it when the content does not fit below and there is
 * more room above. The popup is centred on the anchor and kept [edgeMarginPx] away from the window
 * edges.
 *
 * [onPlaced] reports the side (`isAbove` = beak on top, i.e. the popup sits below the anchor), the
 * beak's x offset inside the popup (the anchor's centre) and the height available on that side.
 */
internal class CalloutPositionProvider(
    private val edgeMarginPx: Int,
    private val onPlaced: (isAbove: Boolean, beakOffset: Float, maxHeight: Int) -> Unit,
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        val spaceBelow = (windowSize.height - anchorBounds.bottom - edgeMarginPx).coerceAtLeast(0)
        val spaceAbove = (anchorBounds.top - edgeMarginPx).coerceAtLeast(0)
        val below = popupContentSize.height <= spaceBelow || spaceBelow >= spaceAbove
        val maxX = (windowSize.width - edgeMarginPx - popupContentSize.width).coerceAtLeast(edgeMarginPx)
        val x = (anchorBounds.center.x - popupContentSize.width / 2).coerceIn(edgeMarginPx, maxX)
        val y = if (below) {
            anchorBounds.bottom
        } else {
            (anchorBounds.top - popupContentSize.height).coerceAtLeast(edgeMarginPx)
        }
        onPlaced(below, (anchorBounds.center.x - x).toFloat(), if (below) spaceBelow else spaceAbove)
        return IntOffset(x, y)
    }
}
