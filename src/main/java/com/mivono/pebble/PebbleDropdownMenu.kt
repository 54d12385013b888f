/*
 * Shows a Compose popup menu whose outline carries a beak pointing at its anchor, and animates it
 * in and out by scaling and fading. A transition state driven by the expanded flag keeps the Popup
 * composed until the exit animation ends. CalloutPositionProvider is handed a callback that stores
 * three values in composition state: which side the beak is on, the beak's horizontal offset and a
 * height cap. Those values rebuild CalloutShape, set the scale pivot and limit the scrollable
 * column that holds the caller's content.
 */
package com.mivono.pebble

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

/**
 * 气泡浮窗（Pebble DropdownMenu）：弹出式下拉菜单，带指向锚点的箭头。
 * 箭头朝上=弹出在锚点下方，朝下=弹出在上方。
 */

private val MenuCornerRadius = 12.dp
/**
 * The beak size is used both by the shape and by the column padding, so changing BeakHeight moves
 * the outline and the content together.
 */
private val BeakWidth = 18.dp
private val BeakHeight = 9.dp
/**
 * Converted to pixels and passed to the position provider, and it is the key of the provider's
 * remember.
 */
private val EdgeMargin = 8.dp

/** 气泡浮窗 */
@Composable
fun PebbleDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    val transitionState = remember { MutableTransitionState(false) }
    // This is assigned on every recomposition, and the transition animates toward it. The state
    // starts false, so the first open animates in.
    transitionState.targetState = expanded

    // ========== 1. 退出动画检查 ==========
    // 当菜单不应该显示，且已完全退出动画时，不渲染 Popup
    if (transitionState.currentState || transitionState.targetState) {
        // The popup stays composed while either state is true. After expanded turns false, the
        // menu stays on screen until currentState reaches false at the end of the exit animation.
        val density = LocalDensity.current
        val edgeMarginPx = with(density) { EdgeMargin.roundToPx() }
        val screenHeightPx = with(density) { LocalConfiguration.current.screenHeightDp.dp.roundToPx() }

        // 动态状态：由 PositionProvider 计算
        var isAbove by remember { mutableStateOf(true) }
        var beakOffset by remember { mutableFloatStateOf(0f) }
        // Starts at the full screen height in pixels until the provider reports a cap.
        var maxHeight by remember { mutableIntStateOf(screenHeightPx) }

        val provider = remember(edgeMarginPx) {
            // The callback writes three state values. Updating them recomposes this function,
            // which rebuilds the shape and changes the column's padding and height limit.
            CalloutPositionProvider(
                edgeMarginPx,
                { above, offset, height ->
                    isAbove = above
                    beakOffset = offset
                    maxHeight = height
                }
            )
        }

        val maxHeightDp = with(density) { maxHeight.toDp() }

        // Keyed on the beak side and offset, so a new outline is created only when one of them
        // changes.
        val shape = remember(isAbove, beakOffset) {
            CalloutShape(MenuCornerRadius, BeakWidth, BeakHeight, beakOffset, isAbove)
        }

        Popup(
            popupPositionProvider = provider,
            onDismissRequest = onDismissRequest,
            properties = PopupProperties(focusable = true, clippingEnabled = false)
        ) {
            // ========== 2. 动画定义区 ==========
            // 缩放动画：0.9x ↔ 1.0x
            // 透明度动画：0.0 ↔ 1.0
            val transition = updateTransition(transitionState, label = "callout")
            // Scale and alpha share one transition and the same 120 ms tween. Opening runs scale
            // from 0.9 to 1 and alpha from 0 to 1 together, and closing reverses both.
            val scale by transition.animateFloat(
                transitionSpec = { tween(durationMillis = 120) },
                label = "scale"
            ) { visible -> if (visible) 1f else 0.9f }

            val alpha by transition.animateFloat(
                transitionSpec = { tween(durationMillis = 120) },
                label = "alpha"
            ) { visible -> if (visible) 1f else 0f }

            // ========== 3. 视图渲染 ==========
            // 缩放原点：水平方向对准箭头位置，isAbove 时位于顶部，否则位于底部
            Box(
                modifier = Modifier.graphicsLayer {
                        // The pivot x is the beak offset as a fraction of the menu width, clamped
                        // to 0..1. For example, beakOffset 60 px on a 200 px menu gives 0.3, so
                        // the menu grows out of its beak. The pivot is centred while the width is
                        // still 0. Vertically, the pivot is the top edge when isAbove is true and
                        // the bottom edge otherwise.
                        transformOrigin = TransformOrigin(
                            pivotFractionX = if (size.width > 0f) (beakOffset / size.width).coerceIn(0f, 1f) else 0.5f,
                            pivotFractionY = if (!isAbove) 1f else 0f
                        )
                        // Scale and alpha are read inside the layer block, so animation frames
                        // update the layer without recomposing the Box.
                        scaleX = scale
                        scaleY = scale
                        this.alpha = alpha
                    }
                    .shadow(elevation = 8.dp, shape = shape)
                    .clip(shape)
                    .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                    .then(modifier)
            ) {
                // The width follows the widest item, and the height cap limits the scroll
                // viewport. Because the padding comes after verticalScroll, the beak gap and the 4
                // dp insets scroll together with the items.
                Column(
                    modifier = Modifier
                        .width(IntrinsicSize.Max)
                        .heightIn(max = maxHeightDp)
                        .verticalScroll(rememberScrollState())
                        .padding(
                            top = if (isAbove) BeakHeight else 0.dp,
                            bottom = if (isAbove) 0.dp else BeakHeight
                        )
                        .padding(horizontal = 0.dp, vertical = 4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    content = content
                )
            }
        }
    }
}
