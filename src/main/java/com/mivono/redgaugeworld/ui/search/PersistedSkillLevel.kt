package com.mivono.redgaugeworld.ui.search

import kotlinx.serialization.Serializable

/** A target skill in the persisted last-search snapshot, by skill name. */
@Serializable
data class PersistedSkillLevel(
    val skillName: String,
    val level: Int,
)
