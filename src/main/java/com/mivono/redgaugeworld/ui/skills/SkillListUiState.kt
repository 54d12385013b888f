/*
 * Immutable screen state for a skill list, holding the raw skills, the user's filter choices and
 * lookup maps. Every derived property is a getter, so it is recomputed from the stored fields on
 * each read and never cached. Skills flow through the weapon, type, level, favorites and search
 * filters in `filteredSkills`, and `skillGroups` then groups that result.
 */
package com.mivono.redgaugeworld.ui.skills

import com.mivono.redgaugeworld.model.RecommendedSkillGroup
import com.mivono.redgaugeworld.model.Skill
import com.mivono.redgaugeworld.model.SkillType
import com.mivono.redgaugeworld.model.WeaponRecommendedSkill
import com.mivono.redgaugeworld.model.WeaponType
import com.mivono.redgaugeworld.model.groupSkillsByRecommendedCategory
import com.mivono.redgaugeworld.ui.components.SkillBonusName
import com.mivono.redgaugeworld.ui.components.skillBonusSearchText

data class SkillListUiState(
    val skills: List<Skill> = emptyList(),
    val searchQuery: String = "",
    val weaponTypeFilter: WeaponType? = WeaponType.GreatSword,
    val typeFilter: SkillType? = null,
    val levelFilter: Int? = null,
    val showFavoritesOnly: Boolean = false,
    val showLevels: Boolean = false,
    val favoriteNames: Set<String> = emptySet(),
    val skillSlotLevels: Map<String, Int> = emptyMap(),
    val skillBonusNames: Map<String, List<SkillBonusName>> = emptyMap(),
    val typeDisplayNames: Map<SkillType, String> = emptyMap(),
    val weaponTypeDisplayNames: Map<WeaponType, String> = emptyMap(),
    val recommendedByWeaponType: Map<WeaponType, List<WeaponRecommendedSkill>> = emptyMap(),
    val isLoaded: Boolean = false
) {
    /**
     * Deduplicated and ascending. For example, slot levels {a=3, b=1, c=3} give [1, 3].
     */
    val availableSkillLevels: List<Int>
        get() = skillSlotLevels.values.distinct().sorted()

    /** The level filter does not apply to Set and Secret skills. */
    val showsLevelFilter: Boolean
        get() = typeFilter != SkillType.Set && typeFilter != SkillType.Secret

    /**
     * The stored `levelFilter` is kept but ignored while hidden. For example, `levelFilter` 2 with
     * `typeFilter` Set yields null.
     */
    val effectiveLevelFilter: Int?
        get() = levelFilter.takeIf { showsLevelFilter }

    /**
     * With the defaults this is true, because `weaponTypeFilter` starts as GreatSword.
     */
    val hasActiveFilter: Boolean
        get() = weaponTypeFilter != null ||
            typeFilter != null ||
            effectiveLevelFilter != null ||
            showFavoritesOnly

    val filteredSkills: List<Skill>
        get() {
            return skills
                .let { base ->
                    weaponTypeFilter?.let { weaponType ->
                        val recommendedNames = recommendedByWeaponType[weaponType].orEmpty()
                            .map { it.skill.name }
                            .toSet()
                        // Keeps a skill only if its name matches a recommended skill name. A
                        // weapon type with no map entry gets an empty set, so this step removes
                        // every skill.
                        base.filter { it.name in recommendedNames }
                    } ?: base
                }
                .filter { typeFilter == null || it.type == typeFilter }
                .filter { skill ->
                    effectiveLevelFilter == null ||
                        skillSlotLevels[skill.name] == effectiveLevelFilter
                }
                .filter { skill -> !showFavoritesOnly || skill.name in favoriteNames }
                .filter { skill ->
                    if (searchQuery.isBlank()) {
                        true
                    } else {
                        // A whitespace-only query was already treated as blank above, so every
                        // skill passes.
                        val query = searchQuery.trim()
                        // Matches case-insensitively on the localized name or on the joined
                        // bonus-name text.
                        skill.localizedName.contains(query, ignoreCase = true) ||
                            skillBonusSearchText(skillBonusNames[skill.name].orEmpty())
                                .contains(query, ignoreCase = true)
                    }
                }
        }

    /**
     * With no weapon filter, null is passed instead of a recommendation list.
     */
    val skillGroups: List<RecommendedSkillGroup<Skill>>
        get() = groupSkillsByRecommendedCategory(
            filteredSkills,
            weaponTypeFilter?.let { recommendedByWeaponType[it].orEmpty() }
        )
}
