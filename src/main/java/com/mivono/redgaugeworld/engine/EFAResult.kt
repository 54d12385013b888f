package com.mivono.redgaugeworld.engine

import com.mivono.redgaugeworld.model.EFABreakdown
import com.mivono.redgaugeworld.model.SharpnessMode

/** Full breakdown of one EFA calculation. */
data class EFAResult(
    val efa: Double,
    val efr: Double,
    val efe: Double,

    val trueRaw: Double,
    val sharpnessRawMultiplier: Double,
    val critFactor: Double,
    val rawHitzone: Int,

    val weaponStateName: String?,
    val weaponStateLabel: String?,
    val weaponStateRawMultiplier: Double,
    val weaponStateElementMultiplier: Double,

    val motionValue: Double,
    val moveElementMultiplier: Double,

    val trueElement: Double,
    val sharpnessElementMultiplier: Double,
    val critElementFactor: Double,
    val elementHitzone: Int,

    val affinity: Double,
    val unclampedAffinity: Double,
    val critMultiplier: Double,
    val critElementMultiplier: Double,

    val sharpnessMode: SharpnessMode?,
    val breakdown: EFABreakdown,
)
