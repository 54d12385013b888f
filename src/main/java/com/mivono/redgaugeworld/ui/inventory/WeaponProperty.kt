package com.mivono.redgaugeworld.ui.inventory

/**
 * One row of type-specific weapon properties (phial, shelling, ammo, ...), already formatted.
 */
data class WeaponProperty(
    val label: String,
    val value: String,
)
