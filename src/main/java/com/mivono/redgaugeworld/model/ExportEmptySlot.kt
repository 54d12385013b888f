/*
 * A serializable pair of a slot level and a count.
 */
package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

@Serializable
data class ExportEmptySlot(
    val level: Int,
    val count: Int,
)
