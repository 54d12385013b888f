/*
 * Holds the material quantities that crafting one armor piece requires.
 */
package com.mivono.redgaugeworld.model

data class ArmorCraft(
    val materials: List<MaterialQuantity>,
)
