package com.mivono.redgaugeworld.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A favorited material, by name.
 */
@Entity(tableName = "favorite_material")
data class FavoriteMaterialEntity(
    @PrimaryKey
    @ColumnInfo(name = "material_name")
    val materialName: String,
)
