/*
 * A decoration's name and owned count, serialized for backups.
 */
package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

@Serializable
data class BackupDecorationCount(
    val decorationName: String,
    val count: Int,
)
