/*
 * One set bonus entry: a skill, its activated level and the required piece count.
 */
package com.mivono.redgaugeworld.model

data class SetBonusRequirement(
    val skill: Skill,
    val activatedLevel: Int,
    val requiredPieceCount: Int,
)
