/*
 * Hitzone values for an optional monster and part, counted as wounded unless set otherwise.
 */
package com.mivono.redgaugeworld.model

data class HitzoneTarget(
    val monsterName: String? = null,
    val partName: String? = null,
    val hitzones: Hitzones = Hitzones(),
    val isWoundedPart: Boolean = true
)
