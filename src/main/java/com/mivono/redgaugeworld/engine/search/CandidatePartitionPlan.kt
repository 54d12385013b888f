/*
 * Pairs one partition slot with candidate ids grouped into ordered lists; equality compares both
 * fields.
 */
package com.mivono.redgaugeworld.engine.search

data class CandidatePartitionPlan(
    val slot: PartitionSlot,
    val candidateIdGroups: List<List<String>>
)
