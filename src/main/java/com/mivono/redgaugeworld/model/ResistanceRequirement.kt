package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

/**
 * A search target: the loadout's total resistance of this type must reach minimumValue.
 */
@Serializable
data class ResistanceRequirement(
    val resistance: ResistanceType,
    val minimumValue: Int,
)
