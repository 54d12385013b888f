/*
 * Groups a set's armors with their shared bonus. When rank is omitted it defaults to LowRank.
 */
package com.mivono.redgaugeworld.model

data class ArmorSet(
    val name: String,
    val localizedName: String,
    val rank: ArmorRank = ArmorRank.LowRank,
    val sortOrder: Int,
    val setBonus: SetBonus?,
    val armors: List<Armor>,
)
