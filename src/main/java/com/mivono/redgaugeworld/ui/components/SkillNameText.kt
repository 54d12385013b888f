/*
 * Displays a skill's localized name in the surface text color, with an optional line limit.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

import com.mivono.redgaugeworld.model.Skill

@Composable
fun SkillNameText(
    skill: Skill,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.bodyLarge,
    maxLines: Int = Int.MAX_VALUE,
) {
    // With the default unlimited maxLines, overflow is Clip. Any explicit limit, such as 2,
    // switches to Ellipsis so truncated names end visibly.
    Text(
        text = skill.localizedName,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurface,
        maxLines = maxLines,
        overflow = if (maxLines == Int.MAX_VALUE) TextOverflow.Clip else TextOverflow.Ellipsis,
        style = style,
    )
}
