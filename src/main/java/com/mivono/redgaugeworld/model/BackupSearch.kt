/*
 * Holds one saved search as a serializable record: name, weapon type, skill and gear requirements,
 * manually entered gear, and an optional config id.
 */
package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

/**
 * Only name and weaponType lack defaults, so serialized input without the other fields still
 * decodes, giving empty lists or null.
 */
@Serializable
data class BackupSearch(
    val name: String,
    val weaponType: String,
    val targetSkillLevels: List<CompactSkillLevel> = emptyList(),
    val resistanceRequirements: List<ExportResistance> = emptyList(),
    val emptySlotRequirements: List<ExportEmptySlot> = emptyList(),
    val manualWeapons: List<BackupManualWeapon> = emptyList(),
    val manualAugmentedWeapons: List<BackupManualAugmentedWeapon> = emptyList(),
    val manualArmors: List<BackupManualArmor> = emptyList(),
    val manualCharms: List<BackupManualCharm> = emptyList(),
    val efaConfigId: String? = null
)
