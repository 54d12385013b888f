package com.mivono.redgaugeworld.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A favorited armor piece, by name.
 */
@Entity(tableName = "favorite_armor")
data class FavoriteArmorEntity(
    @PrimaryKey
    @ColumnInfo(name = "armor_name")
    val armorName: String,
)
