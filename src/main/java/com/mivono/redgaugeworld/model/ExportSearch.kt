/*
 * Describes a search as serializable plain data: the weapon type and names are strings, and the
 * skill, resistance and empty-slot lists default to empty.
 */
package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

@Serializable
data class ExportSearch(
    val weaponType: String,
    val targetSkillLevels: List<CompactSkillLevel> = emptyList(),
    val resistanceRequirements: List<ExportResistance> = emptyList(),
    val emptySlotRequirements: List<ExportEmptySlot> = emptyList(),
) {
    /**
     * Builds the export form from domain objects; empty-slot requirements with a count of zero or
     * less are dropped rather than exported.
     */
    constructor(
        weaponType: WeaponType,
        targetSkillLevels: List<SkillLevel> = emptyList(),
        resistanceRequirements: List<ResistanceRequirement> = emptyList(),
        emptySlotRequirements: List<EmptySlotRequirement> = emptyList(),
    ) : this(
        weaponType = weaponType.rawValue,
        targetSkillLevels = targetSkillLevels.map { CompactSkillLevel(it.skill.name, it.level) },
        resistanceRequirements = resistanceRequirements.map {
            // Resistance names are exported lowercased.
            ExportResistance(it.resistance.name.lowercase(), it.minimumValue)
        },
        emptySlotRequirements = emptySlotRequirements
            .filter { it.count > 0 }
            .map { ExportEmptySlot(it.level, it.count) },
    )
}
