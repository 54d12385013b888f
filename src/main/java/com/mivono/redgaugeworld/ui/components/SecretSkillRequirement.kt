package com.mivono.redgaugeworld.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.model.Skill
import com.mivono.redgaugeworld.ui.theme.secretLevelColor

/**
 * Shown once [level] passes the skill's base maximum: the set bonus skill that unlocks the higher
 * levels. Nothing for skills without such a limit.
 */
@Composable
fun SecretSkillRequirement(skill: Skill, level: Int, modifier: Modifier = Modifier) {
    val base = skill.baseMaxLevel ?: return
    val unlockedBy = skill.unlockedBy ?: return
    if (level <= base) return
    Text(
        text = stringResource(R.string.skill_secret_level_requires) + ": " + unlockedBy.localizedName,
        modifier = modifier,
        style = MaterialTheme.typography.bodySmall,
        color = secretLevelColor(),
    )
}
