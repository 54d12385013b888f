/*
 * A backup entry naming one item used by an EFA config.
 */
package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

@Serializable
data class BackupEFAConfigItem(
    val itemName: String,
)
