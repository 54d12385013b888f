/*
 * Serializable pair of an optional weapon type string and compact skill levels, both empty by
 * default.
 */
package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

@Serializable
data class BuildSearchSeed(
    val weaponType: String? = null,
    val targetSkillLevels: List<CompactSkillLevel> = emptyList(),
)
