/*
 * Draws one of the app's drawables through Material3's Icon at a fixed size, as a square by
 * default.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * One of the app's own icon drawables at [size], in its own colours (not tinted).
 */
@Composable
fun AppAssetIcon(
    @DrawableRes resId: Int,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    contentDescription: String? = null,
) {
    // Passing Color.Unspecified as the tint stops Icon from recolouring the painter with the
    // current content colour.
    Icon(
        painter = painterResource(resId),
        contentDescription = contentDescription,
        modifier = modifier.size(size),
        tint = Color.Unspecified,
    )
}
