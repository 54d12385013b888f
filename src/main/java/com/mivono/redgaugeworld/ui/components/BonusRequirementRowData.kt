/*
 * Pairs a skill with its activated level and required piece count.
 */
package com.mivono.redgaugeworld.ui.components

import com.mivono.redgaugeworld.model.Skill

data class BonusRequirementRowData(
    val skill: Skill,
    val activatedLevel: Int,
    val requiredPieceCount: Int,
)
