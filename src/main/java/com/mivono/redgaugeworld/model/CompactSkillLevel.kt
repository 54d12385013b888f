package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

/**
 * A skill level by skill name, for files, links and stored state.
 */
@Serializable
data class CompactSkillLevel(
    val skillName: String,
    val level: Int,
)
