package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

/**
 * A search target: at least count slots of this level (or larger) must stay empty.
 */
@Serializable
data class EmptySlotRequirement(
    val level: Int,
    val count: Int,
)
