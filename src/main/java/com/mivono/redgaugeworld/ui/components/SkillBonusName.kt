/*
 * Pairs a bonus's internal name with its localized display name.
 */
package com.mivono.redgaugeworld.ui.components

data class SkillBonusName(
    val name: String,
    val localizedName: String,
)
