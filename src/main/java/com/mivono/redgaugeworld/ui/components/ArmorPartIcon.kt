/*
 * Looks up the part's drawable with iconRes() and draws it untinted through AppAssetIcon, at 24 dp
 * unless a size is given.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.mivono.redgaugeworld.model.ArmorPart

/** The icon of an armor part. */
@Composable
fun ArmorPartIcon(
    part: ArmorPart,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
) {
    AppAssetIcon(part.iconRes(), modifier = modifier, size = size)
}
