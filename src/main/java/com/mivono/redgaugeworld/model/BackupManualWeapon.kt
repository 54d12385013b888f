/*
 * Serializable record that carries one weapon name; renaming the property changes its encoded key.
 */
package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

@Serializable
data class BackupManualWeapon(
    val weaponName: String
)
