/*
 * Holds one saved build as a serializable record: a required name plus optional weapon, armor,
 * charm, decoration and config references.
 */
package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

/**
 * Only name lacks a default, so kotlinx.serialization fills absent fields with null or an empty
 * decoration list when decoding.
 */
@Serializable
data class BackupBuild(
    val name: String,
    val weaponName: String? = null,
    val augmentedWeapon: ExportAugmentedWeapon? = null,
    val catalogWeaponName: String? = null,
    val helmName: String? = null,
    val chestName: String? = null,
    val armName: String? = null,
    val waistName: String? = null,
    val legName: String? = null,
    val charmName: String? = null,
    val decorations: List<CompactDecoration> = emptyList(),
    val efaConfigId: String? = null
)
