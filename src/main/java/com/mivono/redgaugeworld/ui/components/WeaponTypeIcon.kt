package com.mivono.redgaugeworld.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.mivono.redgaugeworld.model.WeaponType

/**
 * The icon of a weapon type; an augmented weapon gets the upgrade triangle in its bottom-end
 * corner.
 */
@Composable
fun WeaponTypeIcon(
    type: WeaponType,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    isAugmented: Boolean = false,
) {
    Box(modifier.size(size)) {
        AppAssetIcon(type.iconRes(), size = size)
        if (isAugmented) {
            UpgradeTriangle(Modifier.align(Alignment.BottomEnd), iconSize = size * 0.3f)
        }
    }
}
