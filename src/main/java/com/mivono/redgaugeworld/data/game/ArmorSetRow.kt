/*
 * Holds one armor set's name, rank, sort position and optional set bonus name.
 */
package com.mivono.redgaugeworld.data.game

import com.mivono.redgaugeworld.model.ArmorRank

data class ArmorSetRow(
    val name: String,
    val rank: ArmorRank,
    val sortOrder: Int,
    val setBonusName: String?,
)
