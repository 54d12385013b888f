package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.Armor
import com.mivono.redgaugeworld.model.ArmorSet

/**
 * An armor piece found by its skills, with the set it belongs to.
 */
data class ArmorPieceMatch(
    val armor: Armor,
    val set: ArmorSet,
)
