package com.mivono.redgaugeworld.model

/**
 * Share of the time a skill's effects are active, from 0.0 to 1.0.
 */
data class SkillUptime(
    val skill: Skill,
    val uptime: Double,
)
