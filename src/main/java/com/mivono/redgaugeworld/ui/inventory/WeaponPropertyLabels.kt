/*
 * Groups six label strings into one value with data-class equality and copy.
 */
package com.mivono.redgaugeworld.ui.inventory

data class WeaponPropertyLabels(
    val shelling: String,
    val phial: String,
    val kinsect: String,
    val notes: String,
    val coatings: String,
    val specialAmmo: String,
)
