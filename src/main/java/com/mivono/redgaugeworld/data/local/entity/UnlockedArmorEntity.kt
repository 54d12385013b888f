package com.mivono.redgaugeworld.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One unlocked armor piece; the name is the whole key, so a row exists once per armor.
 */
@Entity(tableName = "unlocked_armor")
data class UnlockedArmorEntity(
    @PrimaryKey
    @ColumnInfo(name = "armor_name")
    val armorName: String,
)
