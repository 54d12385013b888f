/*
 * Groups weapons, armors, decorations and charms into four separate lists.
 */
package com.mivono.redgaugeworld.model

data class Inventory(
    val weapons: List<WeaponItem>,
    val armors: List<Armor>,
    val decorations: List<DecorationInventoryItem>,
    val charms: List<Charm>
)
