/*
 * Shows a skill's name beside its level in one row. The level is either an absolute level label or
 * a signed delta colored by its direction. The SkillLevel overload unpacks the skill and level and
 * forwards them to the Skill/Int overload. That overload puts SkillNameText next to a bold level
 * Text, 6dp apart, with both using the same text style.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.model.SetBonus
import com.mivono.redgaugeworld.model.Skill
import com.mivono.redgaugeworld.model.SkillLevel
import com.mivono.redgaugeworld.ui.theme.color

@Composable
fun SkillLevelView(
    skillLevel: SkillLevel,
    signed: Boolean = false,
    textStyle: TextStyle = MaterialTheme.typography.bodyMedium,
) {
    SkillLevelView(
        skill = skillLevel.skill,
        level = skillLevel.level,
        signed = signed,
        textStyle = textStyle,
    )
}

@Composable
fun SkillLevelView(
    skill: Skill,
    level: Int,
    signed: Boolean = false,
    textStyle: TextStyle = MaterialTheme.typography.bodyMedium,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SkillNameText(
            skill = skill,
            style = textStyle,
        )
        // Signed mode shows a bonus/penalty delta instead of an absolute level
        Text(
            text = when {
                // Unsigned mode formats the level through a localized string resource instead of
                // printing the raw number.
                !signed -> stringResource(R.string.level_short, level)
                // Only positive values get an explicit plus. For example, 3 renders "+3", while 0
                // shows "0" and -2 shows "-2" through toString.
                level > 0 -> "+$level"
                else -> level.toString()
            },
            color = when {
                // Color tracks the sign only in signed mode. Zero, or any level in unsigned mode,
                // falls back to onSurfaceVariant.
                signed && level > 0 -> SetBonus.color()
                signed && level < 0 -> MaterialTheme.colorScheme.error
                else -> MaterialTheme.colorScheme.onSurfaceVariant
            },
            fontWeight = FontWeight.Bold,
            style = textStyle,
        )
    }
}
