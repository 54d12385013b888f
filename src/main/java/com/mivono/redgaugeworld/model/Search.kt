/*
 * Immutable bundle of criteria for a search: target skill levels, resistance and empty-slot
 * requirements, manually locked weapons, armor and charms, and items excluded by name or id. The
 * defaults give a great sword search with no constraints and a cap of five results. Two derived
 * views drop the entries that ask for nothing.
 */
package com.mivono.redgaugeworld.model

import java.util.UUID

data class Search(
    val weaponType: WeaponType = WeaponType.GreatSword,
    val targetSkillLevels: List<SkillLevel> = emptyList(),
    val resistanceRequirements: List<ResistanceRequirement> = emptyList(),
    val manualWeaponLocks: List<WeaponItem> = emptyList(),
    val manualArmorLocks: List<ManualArmorLock> = emptyList(),
    val manualCharmLocks: List<Charm> = emptyList(),
    val excludedWeaponNames: Set<String> = emptySet(),
    val excludedAugmentedWeaponIds: Set<UUID> = emptySet(),
    val excludedArmorNames: Set<String> = emptySet(),
    val excludedCharmNames: Set<String> = emptySet(),
    val emptySlotRequirements: List<EmptySlotRequirement> = emptyList(),
    val resultLimit: Int = 5,
) {
    /**
     * Recomputed on each read; keeps only entries whose level is above 0, so level 0 or a negative
     * level is dropped.
     */
    val effectiveTargetSkillLevels: List<SkillLevel>
        get() = targetSkillLevels.filter { it.level > 0 }

    /**
     * Same filtering for slot requirements: entries with a count of 0 or less are removed.
     */
    val effectiveEmptySlotRequirements: List<EmptySlotRequirement>
        get() = emptySlotRequirements.filter { it.count > 0 }

    companion object {
        /**
         * Offered choices for resultLimit; the default of 5 is among them.
         */
        val resultLimitOptions = listOf(1, 5, 10, 20, 50, 100, 200)
    }
}
