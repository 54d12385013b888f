/*
 * Immutable record of one monster; only the two names lack defaults.
 */
package com.mivono.redgaugeworld.model

data class Monster(
    val name: String,
    val localizedName: String,
    val sortOrder: Int = 0,
    val species: List<String> = emptyList(),
    val fightNote: String = "",
)
