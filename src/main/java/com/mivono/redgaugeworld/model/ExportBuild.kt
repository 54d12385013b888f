/*
 * Holds a named build as serializable data: each field is optional, decorations default to empty,
 * and the weapon name comes from either of two fields.
 */
package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

@Serializable
data class ExportBuild(
    val name: String,
    val weaponName: String? = null,
    val augmentedWeapon: ExportAugmentedWeapon? = null,
    val helmName: String? = null,
    val chestName: String? = null,
    val armName: String? = null,
    val waistName: String? = null,
    val legName: String? = null,
    val charmName: String? = null,
    val decorations: List<CompactDecoration> = emptyList(),
    val catalogWeaponName: String? = null,
) {
    /**
     * Uses weaponName unless it is null, then catalogWeaponName. It has no backing field, so it is
     * computed on each read and not serialized.
     */
    val resolvedWeaponName: String? get() = weaponName ?: catalogWeaponName
}
