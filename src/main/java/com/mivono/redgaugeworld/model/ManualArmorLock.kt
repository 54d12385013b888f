/*
 * Pairs an ArmorPart with an armor name, serializable through kotlinx.serialization.
 */
package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

@Serializable
data class ManualArmorLock(
    val part: ArmorPart,
    val armorName: String
)
