package com.mivono.redgaugeworld.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A favorited armor set, by name.
 */
@Entity(tableName = "favorite_armor_set")
data class FavoriteArmorSetEntity(
    @PrimaryKey
    @ColumnInfo(name = "set_name")
    val setName: String,
)
