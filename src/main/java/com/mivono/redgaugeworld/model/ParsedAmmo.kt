/*
 * Holds an ammo family, a level that may be null, and a support flag.
 */
package com.mivono.redgaugeworld.model

data class ParsedAmmo(
    val family: String,
    val level: Int?,
    val isSupport: Boolean
)
