/*
 * Records a monster, by localized name, with a quest rank, kind and chance.
 */
package com.mivono.redgaugeworld.model

data class MonsterSource(
    val monsterLocalizedName: String,
    val rank: QuestRank,
    val kind: String,
    val chance: Int,
)
