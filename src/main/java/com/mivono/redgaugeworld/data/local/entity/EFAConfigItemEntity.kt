/*
 * Maps one item buff of a saved EFA config to the efa_config_item table. config_id points at
 * efa_config.id, and deleting the config deletes its item rows through the cascade.
 */
package com.mivono.redgaugeworld.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * One item buff of an EFA config, by item name; rowId defaults to 0.
 */
@Entity(
    tableName = "efa_config_item",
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
data class EFAConfigItemEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    val rowId: Long = 0,
    @ColumnInfo(name = "config_id")
    val efaConfigId: UUID,
    @ColumnInfo(name = "item_name")
    val itemName: String,
)
