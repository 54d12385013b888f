/*
 * Serializable record that carries one charm name, encoded under its property name as the key.
 */
package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

@Serializable
data class BackupManualCharm(
    val charmName: String
)
