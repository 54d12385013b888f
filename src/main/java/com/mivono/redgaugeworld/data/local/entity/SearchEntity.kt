/*
 * Defines the Room table of saved searches, keyed by UUID, with an optional link to an EFA
 * configuration row.
 */
package com.mivono.redgaugeworld.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * SET_NULL keeps a search when its configuration is deleted and clears efa_config_id, and the
 * unique name index rejects a second search with an existing name.
 */
@Entity(
    tableName = "search",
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
 * resultLimit defaults to 5 when a caller omits it.
 */
data class SearchEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: UUID,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "weapon_type")
    val weaponType: String,
    @ColumnInfo(name = "result_limit")
    val resultLimit: Int = 5,
    @ColumnInfo(name = "efa_config_id")
    val efaConfigId: UUID? = null,
)
