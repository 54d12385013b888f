package com.mivono.redgaugeworld.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * A favorited augmented weapon, by id; the row goes when its augmented weapon is deleted.
 */
@Entity(
    tableName = "favorite_augmented_weapon",
    foreignKeys = [
        ForeignKey(
            entity = AugmentedWeaponEntity::class,
            parentColumns = ["id"],
            childColumns = ["augmented_weapon_id"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
)
data class FavoriteAugmentedWeaponEntity(
    @PrimaryKey
    @ColumnInfo(name = "augmented_weapon_id")
    val augmentedWeaponId: UUID,
)
