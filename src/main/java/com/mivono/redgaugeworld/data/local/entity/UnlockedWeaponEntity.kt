package com.mivono.redgaugeworld.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One unlocked weapon; the name is the whole key, so a row exists once per weapon.
 */
@Entity(tableName = "unlocked_weapon")
data class UnlockedWeaponEntity(
    @PrimaryKey
    @ColumnInfo(name = "weapon_name")
    val weaponName: String,
)
