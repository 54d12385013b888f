package com.mivono.redgaugeworld.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.mivono.redgaugeworld.model.WeaponElement

/**
 * The caller's modifier and size apply to the icon or the spacer alike, so surrounding layout is
 * the same either way.
 */
@Composable
fun ElementIcon(
    element: WeaponElement,
    modifier: Modifier = Modifier,
    size: Dp = 20.dp,
    contentDescription: String? = null,
) {
    // Elements without an icon keep their slot as an empty space of the same size
    element.iconResOrNull()?.let { icon ->
        AppAssetIcon(resId = icon, modifier = modifier, size = size, contentDescription = contentDescription)
    } ?: Spacer(modifier.size(size))
}
