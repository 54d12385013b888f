package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

/**
 * A placed decoration by name; equipmentType is the lowercased EquipmentType name.
 */
@Serializable
data class CompactDecoration(
    val decorationName: String,
    val equipmentType: String,
    val slotIndex: Int,
)
