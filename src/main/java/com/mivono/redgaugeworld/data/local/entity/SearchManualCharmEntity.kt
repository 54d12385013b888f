/*
 * Maps a charm locked into a saved search to search_manual_charm. Each row has two parents: the
 * search, by search_id, and the unlocked charm, by charm_name.
 */
package com.mivono.redgaugeworld.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * A charm locked into a saved search, by name; the charm must be unlocked. rowId defaults to 0.
 */
@Entity(
    tableName = "search_manual_charm",
    foreignKeys = [
        ForeignKey(
            entity = SearchEntity::class,
            parentColumns = ["id"],
            childColumns = ["search_id"],
            onDelete = ForeignKey.CASCADE,
        ),
        ForeignKey(
            entity = UnlockedCharmEntity::class,
            parentColumns = ["charm_name"],
            childColumns = ["charm_name"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index(value = ["search_id"]), Index(value = ["charm_name"])],
)
/**
 * Deleting either parent removes the row by cascade, so dropping a charm from unlocked_charm also
 * drops its lock in every search. An insert whose charm_name has no unlocked_charm row fails the
 * foreign-key check. Both key columns are indexed for these lookups.
 */
data class SearchManualCharmEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    val rowId: Long = 0,
    @ColumnInfo(name = "search_id")
    val searchId: UUID,
    @ColumnInfo(name = "charm_name")
    val charmName: String,
)
