/*
 * Holds one slot's equipment type, index, level and display rank, visible only inside this module.
 */
package com.mivono.redgaugeworld.engine.search

import com.mivono.redgaugeworld.model.EquipmentType

internal data class SlotSpec(
    val equipmentType: EquipmentType,
    val slotIndex: Int,
    val slotLevel: Int,
    val displayRank: Int,
)
