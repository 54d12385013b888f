/*
 * Maps the forge and upgrade strings to kinds; fromRaw returns null for any other string.
 */
package com.mivono.redgaugeworld.model

enum class WeaponCraftKind(val rawValue: String) {
    Forge("forge"),
    Upgrade("upgrade");

    companion object {
        fun fromRaw(value: String): WeaponCraftKind? =
            entries.firstOrNull { it.rawValue == value }
    }
}
