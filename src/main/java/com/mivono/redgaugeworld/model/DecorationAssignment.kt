/*
 * Puts a decoration in the slot at slotIndex on one equipment type.
 */
package com.mivono.redgaugeworld.model

data class DecorationAssignment(
    val decoration: Decoration,
    val equipmentType: EquipmentType,
    val slotIndex: Int,
)
