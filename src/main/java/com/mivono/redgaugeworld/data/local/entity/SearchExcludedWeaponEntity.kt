/*
 * Lists unlocked weapons a saved search excludes, joining search_id to a weapon_name in the
 * unlocked weapon table.
 */
package com.mivono.redgaugeworld.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Both keys cascade; with no index spanning search_id and weapon_name together, the schema lets
 * the same pair be inserted twice.
 */
@Entity(
    tableName = "search_excluded_weapon",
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
 * rowId stays 0 on new rows so SQLite can generate it.
 */
data class SearchExcludedWeaponEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    val rowId: Long = 0,
    @ColumnInfo(name = "search_id")
    val searchId: UUID,
    @ColumnInfo(name = "weapon_name")
    val weaponName: String,
)
