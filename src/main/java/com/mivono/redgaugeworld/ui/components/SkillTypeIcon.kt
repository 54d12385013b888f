/*
 * Draws the icon for a skill type through AppAssetIcon, at 20dp by default.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.mivono.redgaugeworld.model.SkillType

@Composable
fun SkillTypeIcon(
    type: SkillType,
    modifier: Modifier = Modifier,
    size: Dp = 20.dp,
    contentDescription: String? = null,
) {
    // For types with no icon resource, the composable returns early and emits nothing.
    val iconRes = type.iconResOrNull() ?: return
    AppAssetIcon(
        iconRes,
        modifier = modifier,
        size = size,
        contentDescription = contentDescription,
    )
}
