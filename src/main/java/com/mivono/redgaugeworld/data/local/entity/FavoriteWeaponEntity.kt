package com.mivono.redgaugeworld.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A favorited weapon, by name.
 */
@Entity(tableName = "favorite_weapon")
data class FavoriteWeaponEntity(
    @PrimaryKey
    @ColumnInfo(name = "weapon_name")
    val weaponName: String,
)
