/*
 * Stores a search setup that can be saved and restored through kotlinx.serialization: target skill
 * levels, required resistances and empty slots, and the weapons, armor and charms to lock or
 * exclude.
 */
package com.mivono.redgaugeworld.ui.search

import com.mivono.redgaugeworld.model.EmptySlotRequirement
import com.mivono.redgaugeworld.model.ManualArmorLock
import com.mivono.redgaugeworld.model.ResistanceRequirement
import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty list, so decoding data that leaves out a field gives an empty
 * list instead of failing.
 */
@Serializable
data class PersistedSearch(
    val targetSkillLevels: List<PersistedSkillLevel> = emptyList(),
    val resistanceRequirements: List<ResistanceRequirement> = emptyList(),
    val emptySlotRequirements: List<EmptySlotRequirement> = emptyList(),
    val manualWeaponLocks: List<String> = emptyList(),
    val manualArmorLocks: List<ManualArmorLock> = emptyList(),
    val manualCharmLocks: List<String> = emptyList(),
    val excludedWeaponNames: List<String> = emptyList(),
    val excludedAugmentedWeaponIds: List<String> = emptyList(),
    val excludedArmorNames: List<String> = emptyList(),
    val excludedCharmNames: List<String> = emptyList(),
)
