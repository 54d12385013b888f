package com.mivono.redgaugeworld.model

/**
 * A named set of target skill levels offered for one weapon type.
 */
data class SkillPreset(
    val id: String,
    val localizedName: String,
    val skills: List<SkillLevel>,
)
