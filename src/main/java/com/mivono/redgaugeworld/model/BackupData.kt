package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

/**
 * All user data of a backup. Lists default to empty so a backup missing one still decodes.
 */
@Serializable
data class BackupData(
    val inventory: BackupInventory = BackupInventory(),
    val builds: List<BackupBuild> = emptyList(),
    val savedSearches: List<BackupSearch> = emptyList(),
    val efaConfigs: List<BackupEFAConfig> = emptyList(),
    val augmentedWeapons: List<BackupAugmentedWeapon> = emptyList(),
) {
    /**
     * Inventory items are the unlocked armor, weapons and charms plus the decoration count rows.
     */
    fun summarize(): BackupSummary = BackupSummary(
        buildCount = builds.size,
        savedSearchCount = savedSearches.size,
        efaConfigCount = efaConfigs.size,
        augmentedWeaponCount = augmentedWeapons.size,
        inventoryItemCount = inventory.unlockedArmors.size + inventory.unlockedWeapons.size +
            inventory.unlockedCharms.size + inventory.decorationCounts.size,
    )
}
