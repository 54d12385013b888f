/*
 * Finds the set bonuses linked to a skill and renders their names. Set and Secret skills are
 * looked up in GameDatabase, and Equipment skills have none. The resulting list feeds both a
 * search string built from both name forms and a wrapping row that shows only the localized names.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.model.Skill
import com.mivono.redgaugeworld.model.SkillType

fun skillBonusNamesForSkill(
    gameDb: GameDatabase,
    skill: Skill,
): List<SkillBonusName> =
    when (skill.type) {
        // Both skill types look up the bonuses by the skill's internal name.
        SkillType.Set, SkillType.Secret ->
            gameDb.setBonusesWithSkill(skill.name).map {
                SkillBonusName(name = it.name, localizedName = it.localizedName)
            }
        SkillType.Equipment -> emptyList()
    }

/**
 * Example: bonuses ("A","a") and ("B","b") give "A a B b". An empty list gives an empty string.
 */
fun skillBonusSearchText(bonuses: List<SkillBonusName>): String =
    bonuses.joinToString(" ") { "${it.name} ${it.localizedName}" }

@Composable
fun SkillBonusNamesView(
    bonuses: List<SkillBonusName>,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = MaterialTheme.typography.labelLarge,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
) {
    // Returning early emits no layout, so the modifier's padding or size is not applied when there
    // are no bonuses.
    if (bonuses.isEmpty()) return
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Only the localized name is displayed, and the internal name is used only in the search
        // text.
        bonuses.forEach { bonus ->
            BonusNameView(
                bonus.localizedName,
                textStyle = textStyle,
                textColor = textColor,
            )
        }
    }
}
