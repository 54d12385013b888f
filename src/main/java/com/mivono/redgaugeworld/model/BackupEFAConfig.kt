package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

/**
 * An EFA config row with its children. The JSON fields hold the stored column texts unchanged;
 * sharpnessConfigJson is "" when the config has none.
 */
@Serializable
data class BackupEFAConfig(
    val id: String,
    val name: String,
    val weaponType: String,
    val hitzoneSourceJson: String,
    val isWoundedPart: Boolean,
    val sharpnessConfigJson: String = "",
    val motionValueConfigJson: String? = null,
    val weaponStateId: String? = null,
    val skillUptimes: List<BackupEFAConfigUptime> = emptyList(),
    val items: List<BackupEFAConfigItem> = emptyList(),
)
