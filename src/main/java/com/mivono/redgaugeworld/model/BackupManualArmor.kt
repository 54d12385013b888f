/*
 * Serializable record that pairs an armor name with its part string.
 */
package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

@Serializable
data class BackupManualArmor(
    val armorName: String,
    val part: String
)
