package com.mivono.redgaugeworld.model

/**
 * A skill recommended for one weapon type, in one category; lists are ordered by sortOrder.
 */
data class WeaponRecommendedSkill(
    val skill: Skill,
    val category: RecommendedSkillCategory,
    val sortOrder: Int,
)
