/*
 * Maps a weapon locked into a saved search to search_manual_weapon. Each row has two parents: the
 * search, by search_id, and the unlocked weapon, by weapon_name.
 */
package com.mivono.redgaugeworld.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * A weapon locked into a saved search, by name; the weapon must be unlocked. rowId defaults to 0.
 */
@Entity(
    tableName = "search_manual_weapon",
    foreignKeys = [
        ForeignKey(
            entity = SearchEntity::class,
            parentColumns = ["id"],
            childColumns = ["search_id"],
            onDelete = ForeignKey.CASCADE,
        ),
        ForeignKey(
            entity = UnlockedWeaponEntity::class,
            parentColumns = ["weapon_name"],
            childColumns = ["weapon_name"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index(value = ["search_id"]), Index(value = ["weapon_name"])],
)
/**
 * Deleting either parent removes the row by cascade, so dropping a weapon from unlocked_weapon
 * also drops its lock in every search. An insert naming a weapon absent from unlocked_weapon fails
 * the foreign-key check. Both key columns are indexed for these lookups.
 */
data class SearchManualWeaponEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    val rowId: Long = 0,
    @ColumnInfo(name = "search_id")
    val searchId: UUID,
    @ColumnInfo(name = "weapon_name")
    val weaponName: String,
)
