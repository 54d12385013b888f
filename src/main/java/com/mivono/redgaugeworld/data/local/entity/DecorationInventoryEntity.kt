package com.mivono.redgaugeworld.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * How many of one decoration the user owns; one row per decoration name.
 */
@Entity(tableName = "decoration_inventory")
data class DecorationInventoryEntity(
    @PrimaryKey
    @ColumnInfo(name = "decoration_name")
    val decorationName: String,
    @ColumnInfo(name = "count")
    val count: Int,
)
