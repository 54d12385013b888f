package com.mivono.redgaugeworld.ui.components

/** Ammo split into its family, an optional level and a support flag. */
internal data class ParsedAmmo(val family: String, val level: Int?, val support: Boolean)
