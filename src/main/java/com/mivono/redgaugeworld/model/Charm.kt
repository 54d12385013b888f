/*
 * Holds a charm's names, sort position, skill levels and a rarity that defaults to 0.
 */
package com.mivono.redgaugeworld.model

data class Charm(
    val name: String,
    val localizedName: String,
    val sortOrder: Int,
    val skills: List<SkillLevel>,
    val rarity: Int = 0,
)
