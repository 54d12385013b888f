/*
 * An immutable record of one quest's number, name, rank, level and event flag.
 */
package com.mivono.redgaugeworld.model

data class Quest(
    val questNo: Int,
    val localizedName: String,
    val rank: QuestRank,
    val level: Int,
    val isEventQuest: Boolean,
)
