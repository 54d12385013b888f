package com.mivono.redgaugeworld.model

/**
 * Stat deltas that one custom upgrade of this kind adds.
 */
data class CustomUpgradeRule(
    val mod: CustomUpgradeMod,
    val attackDelta: Int,
    val affinityDelta: Int,
    val elementDelta: Int,
    val defenseDelta: Int,
    val sharpnessDelta: Int,
)
