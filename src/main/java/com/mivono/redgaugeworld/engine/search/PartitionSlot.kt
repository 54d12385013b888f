/*
 * Identifies which slot the search splits on: the weapon, or one armor part.
 */
package com.mivono.redgaugeworld.engine.search

import com.mivono.redgaugeworld.model.ArmorPart

sealed interface PartitionSlot {
    data object Weapon : PartitionSlot
    data class Armor(val part: ArmorPart) : PartitionSlot
}
