package com.mivono.redgaugeworld.model

/**
 * How an EFA result's true raw, true element and affinity were built: the weapon's base value,
 * the summed flat bonuses and the product of the multipliers of all active skill and item
 * effects, weighted by uptime. True raw is ⌊baseRaw × rawMultiplier⌋ + flatRaw and true element
 * ⌊baseElement × elementMultiplier⌋ + flatElement, baseElement being the weapon's element ÷ 10 (0
 * without a damaging element). Affinity before clamping is baseAffinity + affinityBonus.
 */
data class EFABreakdown(
    val baseRaw: Double,
    val flatRaw: Double,
    val rawMultiplier: Double,
    val baseElement: Double,
    val flatElement: Double,
    val elementMultiplier: Double,
    val baseAffinity: Double,
    val affinityBonus: Double,
)
