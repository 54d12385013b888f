package com.mivono.redgaugeworld.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Rows cascade away when the search or the augmented weapon is deleted, and both foreign key
 * columns are indexed for those lookups.
 */
@Entity(
    tableName = "search_manual_augmented_weapon",
    foreignKeys = [
        ForeignKey(
            entity = SearchEntity::class,
            parentColumns = ["id"],
            childColumns = ["search_id"],
            onDelete = ForeignKey.CASCADE,
        ),
        ForeignKey(
            entity = AugmentedWeaponEntity::class,
            parentColumns = ["id"],
            childColumns = ["augmented_weapon_id"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index(value = ["search_id"]), Index(value = ["augmented_weapon_id"])],
)
/**
 * No unique index covers the pair, so pinning the same weapon twice to one search yields two rows.
 */
data class SearchManualAugmentedWeaponEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    val rowId: Long = 0,
    @ColumnInfo(name = "search_id")
    val searchId: UUID,
    @ColumnInfo(name = "augmented_weapon_id")
    val augmentedWeaponId: UUID,
)
