/*
 * Bundles nullable per-weapon records into one immutable data class, where every property defaults
 * to null so a caller passes only the matching record by name.
 */
package com.mivono.redgaugeworld.model

/**
 * 武器特殊字段
 * 仅对对应武器类型填充
 */
data class WeaponSpecials(
    val gunlance: Gunlance? = null,
    val switchAxe: SwitchAxe? = null,
    val chargeBlade: ChargeBlade? = null,
    val insectGlaive: InsectGlaive? = null,
    val huntingHorn: HuntingHorn? = null,
    val bow: Bow? = null,
    val bowgun: Bowgun? = null
) {
    data class Gunlance(val shellingType: String, val shellingLevel: Int)

    data class SwitchAxe(val phialType: String, val phialValue: Int)

    data class ChargeBlade(val phialType: String)

    data class InsectGlaive(val kinsectBonus: String)

    data class HuntingHorn(val notes: String)

    /**
     * Coatings stay a plain list, so their order and any duplicates are kept as given.
     */
    data class Bow(val coatings: List<String>)

    /**
     * Ammo rows nest as BowgunAmmo entries, and data-class equality compares this list element by
     * element.
     */
    data class Bowgun(val deviation: String, val specialAmmo: String, val ammo: List<BowgunAmmo>)

    data class BowgunAmmo(val type: String, val capacity: Int, val rapid: Boolean)
}
