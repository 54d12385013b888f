/*
 * Maps one minimum-resistance requirement of a saved search to search_resistance. The row is
 * linked by search_id and cascades away with its search.
 */
package com.mivono.redgaugeworld.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * A minimum resistance of a saved search, the resistance held by its lowercase name; rowId defaults to 0.
 */
@Entity(
    tableName = "search_resistance",
    foreignKeys = [
        ForeignKey(
            entity = SearchEntity::class,
            parentColumns = ["id"],
            childColumns = ["search_id"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index(value = ["search_id"])],
)
/**
 * The resistance column is a plain String with no check on it, so writing the lowercase form is up
 * to the caller. minimumValue is likewise stored unchecked.
 */
data class SearchResistanceEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    val rowId: Long = 0,
    @ColumnInfo(name = "search_id")
    val searchId: UUID,
    @ColumnInfo(name = "resistance")
    val resistance: String,
    @ColumnInfo(name = "minimum_value")
    val minimumValue: Int,
)
