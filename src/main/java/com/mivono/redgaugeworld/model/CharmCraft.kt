/*
 * Pairs an optional parent Charm with a list of material quantities.
 */
package com.mivono.redgaugeworld.model

data class CharmCraft(
    val parent: Charm?,
    val materials: List<MaterialQuantity>,
)
