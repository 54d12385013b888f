/*
 * Room stores each BuildEntity as one row of the "build" table, where the unique name index keeps
 * two rows from sharing a name, and deleting the referenced EFAConfigEntity row nulls
 * efa_config_id instead of removing the build; deleting a build also removes its
 * BuildDecorationEntity rows through their cascading foreign key.
 */
package com.mivono.redgaugeworld.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * A saved build. Equipment is held by name; an augmented weapon keeps its base name in weaponName
 * and its config JSON in augmentedWeaponConfigJson. Names are unique.
 */
@Entity(
    tableName = "build",
    foreignKeys = [
        ForeignKey(
            entity = EFAConfigEntity::class,
            parentColumns = ["id"],
            childColumns = ["efa_config_id"],
            onDelete = ForeignKey.SET_NULL,
        ),
    ],
    indices = [Index(value = ["name"], unique = true), Index(value = ["efa_config_id"])],
)
/**
 * Only efaConfigId and isFavorite have Kotlin defaults, so a caller can omit just those;
 * is_favorite also carries a SQL default of 0, which reads back as false.
 */
data class BuildEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: UUID,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "weapon_name")
    val weaponName: String?,
    @ColumnInfo(name = "augmented_weapon_config_json")
    val augmentedWeaponConfigJson: String?,
    @ColumnInfo(name = "helm_name")
    val helmName: String?,
    @ColumnInfo(name = "chest_name")
    val chestName: String?,
    @ColumnInfo(name = "arm_name")
    val armName: String?,
    @ColumnInfo(name = "waist_name")
    val waistName: String?,
    @ColumnInfo(name = "leg_name")
    val legName: String?,
    @ColumnInfo(name = "charm_name")
    val charmName: String?,
    @ColumnInfo(name = "efa_config_id")
    val efaConfigId: UUID? = null,
    @ColumnInfo(name = "is_favorite", defaultValue = "0")
    val isFavorite: Boolean = false,
)
