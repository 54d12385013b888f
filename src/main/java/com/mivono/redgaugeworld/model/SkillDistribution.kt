package com.mivono.redgaugeworld.model

/**
 * Levels of one skill split by the equipment that grants them.
 */
data class SkillDistribution(
    val skill: Skill,
    val levels: Map<EquipmentType, Int>,
) {
    val total: Int get() = levels.values.sum()
}
