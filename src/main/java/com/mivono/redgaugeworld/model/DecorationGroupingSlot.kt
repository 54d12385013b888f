/*
 * A free slot used during grouping. displayRank is 0 for the weapon and the armor index plus 2 for
 * armor.
 */
package com.mivono.redgaugeworld.model

internal data class DecorationGroupingSlot(
    val equipmentType: EquipmentType,
    val index: Int,
    val level: Int,
    val displayRank: Int,
)
