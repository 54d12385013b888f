package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

/**
 * The top level of a backup file; BackupCodec.parse accepts only type "backup", version 1.
 */
@Serializable
data class BackupEnvelope(
    val type: String = "backup",
    val version: Int = 1,
    val backup: BackupData,
) {
    companion object {
        fun of(data: BackupData): BackupEnvelope = BackupEnvelope(backup = data)
    }
}
