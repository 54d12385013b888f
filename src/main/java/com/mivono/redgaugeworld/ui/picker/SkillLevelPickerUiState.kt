/*
 * Holds the immutable state of the skill level picker. By default, every collection is empty,
 * recommendations are shown and loading is not yet done.
 */
package com.mivono.redgaugeworld.ui.picker

import com.mivono.redgaugeworld.model.Skill
import com.mivono.redgaugeworld.model.SkillType
import com.mivono.redgaugeworld.model.WeaponRecommendedSkill
import com.mivono.redgaugeworld.model.WeaponType
import com.mivono.redgaugeworld.ui.components.SkillBonusName

data class SkillLevelPickerUiState(
    val skills: List<Skill> =  emptyList<Skill>(),
    val favoriteNames: Set<String> = emptySet<String>(),
    val skillSlotLevels: Map<String, Int> = emptyMap<String, Int>(),
    val skillBonusNames: Map<String, List<SkillBonusName>> = emptyMap<String, List<SkillBonusName>>(),
    val typeDisplayNames: Map<SkillType, String> = emptyMap<SkillType, String>(),
    val recommendedByWeaponType: Map<WeaponType, List<WeaponRecommendedSkill>> = emptyMap<WeaponType, List<WeaponRecommendedSkill>>(),
    val showRecommended: Boolean = true,
    val isLoaded: Boolean = false,
) {
    /**
     * Recomputed on each access by keeping only the distinct levels in ascending order. For
     * example, values 3, 1 and 3 give [1, 3], and an empty map gives an empty list.
     */
    val availableSkillLevels: List<Int> get() = skillSlotLevels
        .asIterable()
        .map(transform = Map.Entry<String, Int>::value)
        .toSet()
        .sorted()
}
