/*
 * Holds one bonus level's slot cost, stat deltas and added slot level.
 */
package com.mivono.redgaugeworld.model

data class AugmentRule(
    val bonus: AugmentBonus,
    val level: Int,
    val slotCost: Int,
    val attackDelta: Int,
    val affinityDelta: Int,
    val defenseDelta: Int,
    val elementDelta: Int,
    val addedSlotLevel: Int
)
