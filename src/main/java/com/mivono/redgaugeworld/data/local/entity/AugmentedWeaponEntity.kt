package com.mivono.redgaugeworld.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant
import java.util.UUID

/**
 * A user's augmented weapon: the base weapon's name plus its augments and custom upgrades stored
 * as AugmentedWeaponConfig JSON.
 */
@Entity(tableName = "augmented_weapon")
data class AugmentedWeaponEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: UUID,
    @ColumnInfo(name = "weapon_name")
    val weaponName: String,
    @ColumnInfo(name = "config_json")
    val configJson: String,
    @ColumnInfo(name = "create_time")
    val createTime: Instant,
)
