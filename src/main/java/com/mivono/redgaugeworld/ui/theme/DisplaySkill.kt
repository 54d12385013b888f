package com.mivono.redgaugeworld.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.mivono.redgaugeworld.model.SetBonus
import com.mivono.redgaugeworld.model.SkillType

@Composable
fun SetBonus.Companion.color(): Color =
    if (isSystemInDarkTheme()) WorldGreenDark else WorldSetSkillLight

@Composable
fun secretLevelColor(): Color =
    if (isSystemInDarkTheme()) WorldOrangeDark else WorldSecretSkillLight

// 升级颜色复用套装技能颜色
@Composable
fun upgradeColor(): Color = SetBonus.color()

/**
 * Shares WorldOrangeDark with secretLevelColor in dark mode, so the two differ only in light mode.
 */
@Composable
fun tenderizedHitzoneColor(): Color =
    if (isSystemInDarkTheme()) WorldOrangeDark else WorldTenderizedLight

/**
 * The colour of a skill's label: set skills in the set-bonus colour, secret skills in the secret
 * colour, others in the plain text colour.
 */
@Composable
fun labelColor(type: SkillType): Color = when (type) {
    SkillType.Set -> SetBonus.color()
    SkillType.Secret -> secretLevelColor()
    else -> MaterialTheme.colorScheme.onSurface
}
