package com.mivono.redgaugeworld.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A favorited skill, by name.
 */
@Entity(tableName = "favorite_skill")
data class FavoriteSkillEntity(
    @PrimaryKey
    @ColumnInfo(name = "skill_name")
    val skillName: String,
)
