/*
 * A backup entry pairing a skill name with its EFA config uptime.
 */
package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

@Serializable
data class BackupEFAConfigUptime(
    val skillName: String,
    val uptime: Double,
)
