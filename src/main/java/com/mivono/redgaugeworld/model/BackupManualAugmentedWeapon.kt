/*
 * Serializable record that carries one augmented weapon id as a string.
 */
package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

@Serializable
data class BackupManualAugmentedWeapon(
    val augmentedWeaponId: String
)
