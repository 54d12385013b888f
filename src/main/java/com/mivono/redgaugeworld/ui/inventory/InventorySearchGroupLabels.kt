/*
 * Holds the display caption for each inventory search result group.
 */
package com.mivono.redgaugeworld.ui.inventory

data class InventorySearchGroupLabels(
    val weapons: String,
    val armorSets: String,
    val charms: String,
    val decorations: String,
    val augmentedWeapons: String,
)
