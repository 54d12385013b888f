/*
 * Immutable record for one named move, holding its motion value, element multiplier and damage
 * type.
 */
package com.mivono.redgaugeworld.model

/**
 * The weapon-state id defaults to null and both ignore flags to false, so callers may omit them.
 */
data class MotionValue(
    val weaponType: WeaponType,
    val name: String,
    val localizedName: String,
    val motionValue: Int,
    val elementMultiplier: Double,
    val damageType: DamageType,
    val requiredWeaponStateId: String? = null,
    val ignoresWeaponStateRaw: Boolean = false,
    val ignoresWeaponStateElement: Boolean = false
)
