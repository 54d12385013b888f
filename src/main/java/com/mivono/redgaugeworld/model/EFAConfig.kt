package com.mivono.redgaugeworld.model

import java.util.UUID

/**
 * A saved effective-attack setup: the target hitzones, the sharpness rule, the move, the weapon
 * state ("none" when there is none), skill uptimes and the items in use.
 */
data class EFAConfig(
    val id: UUID = UUID.randomUUID(),
    val name: String,
    val weaponType: WeaponType,
    val weaponStateId: String = "none",
    val target: HitzoneTarget,
    val sharpnessMode: SharpnessMode = SharpnessMode.Peak(null),
    val motionValue: MotionValueSelection? = null,
    val skillUptimes: List<SkillUptime> = emptyList(),
    val itemBonuses: List<Item> = emptyList(),
)
