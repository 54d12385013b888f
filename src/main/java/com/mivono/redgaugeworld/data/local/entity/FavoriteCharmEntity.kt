package com.mivono.redgaugeworld.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A favorited charm, by name.
 */
@Entity(tableName = "favorite_charm")
data class FavoriteCharmEntity(
    @PrimaryKey
    @ColumnInfo(name = "charm_name")
    val charmName: String,
)
