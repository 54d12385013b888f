/*
 * Stores armor excluded from a saved search, one row per search and armor name pair.
 */
package com.mivono.redgaugeworld.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Both keys cascade, so a row vanishes when its search or the unlocked armor is deleted; armor is
 * matched by armor_name, which SQLite requires to be unique in the parent.
 */
@Entity(
    tableName = "search_excluded_armor",
    foreignKeys = [
        ForeignKey(
            entity = SearchEntity::class,
            parentColumns = ["id"],
            childColumns = ["search_id"],
            onDelete = ForeignKey.CASCADE,
        ),
        ForeignKey(
            entity = UnlockedArmorEntity::class,
            parentColumns = ["armor_name"],
            childColumns = ["armor_name"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index(value = ["search_id"]), Index(value = ["armor_name"])],
)
data class SearchExcludedArmorEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    val rowId: Long = 0,
    @ColumnInfo(name = "search_id")
    val searchId: UUID,
    @ColumnInfo(name = "armor_name")
    val armorName: String,
)
