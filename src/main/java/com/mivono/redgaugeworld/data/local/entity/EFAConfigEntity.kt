package com.mivono.redgaugeworld.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * A saved EFA config. The hitzone source, sharpness mode and motion value are stored as JSON;
 * skill uptimes and item buffs are child rows.
 */
@Entity(tableName = "efa_config")
data class EFAConfigEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: UUID,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "weapon_type")
    val weaponType: String,
    @ColumnInfo(name = "hitzone_source_json")
    val hitzoneSourceJson: String,
    @ColumnInfo(name = "is_wounded_part")
    val isWoundedPart: Boolean,
    @ColumnInfo(name = "sharpness_config_json")
    val sharpnessConfigJson: String?,
    @ColumnInfo(name = "motion_value_config_json")
    val motionValueConfigJson: String?,
    @ColumnInfo(name = "weapon_state_id")
    val weaponStateId: String?,
)
