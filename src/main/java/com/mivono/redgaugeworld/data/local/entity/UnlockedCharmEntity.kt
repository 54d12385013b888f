package com.mivono.redgaugeworld.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One unlocked charm; the name is the whole key, so a row exists once per charm.
 */
@Entity(tableName = "unlocked_charm")
data class UnlockedCharmEntity(
    @PrimaryKey
    @ColumnInfo(name = "charm_name")
    val charmName: String,
)
