package com.mivono.redgaugeworld.engine

import com.mivono.redgaugeworld.model.EFABreakdown
import com.mivono.redgaugeworld.model.SharpnessMode

/**
 * Full breakdown of one EFA calculation (see EFACalculator). efa is the expected damage of one hit:
 * efr × motionValue + efe × moveElementMultiplier, where efr is the effective raw per motion value
 * point and efe the effective element before the move's element multiplier. Hitzones are in the
 * game's 0–100 scale, affinities in percent, motionValue in points (100 when no move is set).
 * weaponStateName (the state id) and weaponStateLabel (its localized name) are null when no state
 * applies, and sharpnessMode is null for a weapon without sharpness.
 */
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
