package com.mivono.redgaugeworld.ui.efa

import com.mivono.redgaugeworld.model.HitzoneTarget
import com.mivono.redgaugeworld.model.Hitzones
import kotlinx.serialization.Serializable

/**
 * The hitzone target the monster part picker and the custom hitzone screen hand back to the
 * editor (and the seed the editor hands them) under "picker_hitzone_target" /
 * "picker_hitzone_target_seed". Monster and part names are null for custom values.
 */
@Serializable
data class HitzoneTargetPayload(
    val monsterName: String?,
    val partName: String?,
    val sever: Int,
    val blunt: Int,
    val shot: Int,
    val fire: Int,
    val water: Int,
    val ice: Int,
    val thunder: Int,
    val dragon: Int,
    val isWoundedPart: Boolean,
) {
    fun toTarget(): HitzoneTarget = HitzoneTarget(
        monsterName = monsterName,
        partName = partName,
        hitzones = Hitzones(sever, blunt, shot, fire, water, ice, thunder, dragon),
        isWoundedPart = isWoundedPart,
    )

    companion object {
        fun from(target: HitzoneTarget): HitzoneTargetPayload = with(target.hitzones) {
            HitzoneTargetPayload(
                target.monsterName, target.partName,
                sever, blunt, shot, fire, water, ice, thunder, dragon,
                target.isWoundedPart,
            )
        }
    }
}
