package com.mivono.redgaugeworld.model

/**
 * A skill at one level.
 */
data class SkillLevel(
    val skill: Skill,
    val level: Int,
)

/**
 * Display order of skill levels: skill type first (set skills before equipment skills), then the
 * higher level, then the game data order of the skill.
 */
val skillLevelDisplayComparator: Comparator<SkillLevel> =
    compareBy<SkillLevel> { it.skill.type.sortOrder }
        .thenByDescending { it.level }
        .thenBy { it.skill.sortOrder }
        .thenBy { it.skill.name }
