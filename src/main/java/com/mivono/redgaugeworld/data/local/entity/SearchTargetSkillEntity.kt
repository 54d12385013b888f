/*
 * Maps one target skill and level of a saved search to search_target_skill. The row is linked by
 * search_id and cascades away with its search.
 */
package com.mivono.redgaugeworld.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * A target skill level of a saved search; rowId defaults to 0.
 */
@Entity(
    tableName = "search_target_skill",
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
 * The search_id index serves loading a search's targets and the cascade. A search wanting a skill
 * at level 3 stores that skill's name with level 3.
 */
data class SearchTargetSkillEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    val rowId: Long = 0,
    @ColumnInfo(name = "search_id")
    val searchId: UUID,
    @ColumnInfo(name = "skill_name")
    val skillName: String,
    @ColumnInfo(name = "level")
    val level: Int,
)
