/*
 * Maps raw elderseal strings to levels; fromRaw returns null for an unmatched value rather than
 * None.
 */
package com.mivono.redgaugeworld.model

enum class WeaponElderseal(val rawValue: String) {
    None("none"),
    Low("low"),
    Average("average"),
    High("high");

    companion object {
        fun fromRaw(value: String): WeaponElderseal? =
            entries.firstOrNull { it.rawValue == value }
    }
}
