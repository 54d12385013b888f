/*
 * Pairs a localized map name with a quest rank that may be null.
 */
package com.mivono.redgaugeworld.model

data class GatheringSource(
    val mapLocalizedName: String,
    val rank: QuestRank?,
)
