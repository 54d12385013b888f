/*
 * Lists four ailments by raw string and maps each to the weapon element of the same name.
 */
package com.mivono.redgaugeworld.model

enum class MonsterStatus(val rawValue: String) {
    Poison("poison"),
    Sleep("sleep"),
    Paralysis("paralysis"),
    Blast("blast");

    val weaponElement: WeaponElement
        get() = when (this) {
            Poison -> WeaponElement.Poison
            Sleep -> WeaponElement.Sleep
            Paralysis -> WeaponElement.Paralysis
            Blast -> WeaponElement.Blast
        }

    companion object {
        /**
         * Matching is exact and case-sensitive, so "poison" gives Poison but "Poison" or any
         * unknown string gives null.
         */
        fun fromRaw(value: String): MonsterStatus? =
            entries.firstOrNull { it.rawValue == value }
    }
}
