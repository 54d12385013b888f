/*
 * Holds a skill's name, sort position, level limits and optional unlocking name.
 */
package com.mivono.redgaugeworld.data.game

data class RawSkill(
    val name: String,
    val sortOrder: Int,
    val maxLevel: Int,
    val baseMaxLevel: Int?,
    val unlockedByName: String?,
)
