package com.mivono.redgaugeworld.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * One decoration placed in a build: the equipment it sits on and the slot index there. rowId
 * defaults to 0, so a new row can omit it.
 */
@Entity(
    tableName = "build_decoration",
    foreignKeys = [
        ForeignKey(
            entity = BuildEntity::class,
            parentColumns = ["id"],
            childColumns = ["build_id"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index(value = ["build_id"])],
)
data class BuildDecorationEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    val rowId: Long = 0,
    @ColumnInfo(name = "build_id")
    val buildId: UUID,
    @ColumnInfo(name = "decoration_name")
    val decorationName: String,
    @ColumnInfo(name = "equipment_type")
    val equipmentType: String,
    @ColumnInfo(name = "slot_index")
    val slotIndex: Int,
)
