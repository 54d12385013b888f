/*
 * Maps one skill uptime of a saved EFA config to the efa_config_uptime table, tied to efa_config
 * by config_id. Its rows are deleted with the config through the cascade.
 */
package com.mivono.redgaugeworld.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * The uptime of one skill in an EFA config; rowId defaults to 0.
 */
@Entity(
    tableName = "efa_config_uptime",
    foreignKeys = [
        ForeignKey(
            entity = EFAConfigEntity::class,
            parentColumns = ["id"],
            childColumns = ["config_id"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index(value = ["config_id"])],
)
/**
 * The default rowId of 0 lets SQLite pick the key on insert. The table puts no range check on
 * uptime; any Double is stored as given.
 */
data class EFAConfigUptimeEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    val rowId: Long = 0,
    @ColumnInfo(name = "config_id")
    val efaConfigId: UUID,
    @ColumnInfo(name = "skill_name")
    val skillName: String,
    @ColumnInfo(name = "uptime")
    val uptime: Double,
)
