/*
 * Links a craft kind to its materials and an optional parent weapon.
 */
package com.mivono.redgaugeworld.model

data class WeaponCraft(
    val kind: WeaponCraftKind,
    val parent: Weapon?,
    val materials: List<MaterialQuantity>
)
