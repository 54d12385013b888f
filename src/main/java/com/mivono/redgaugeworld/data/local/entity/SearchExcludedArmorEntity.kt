package com.mivono.redgaugeworld.data.local.entity

import java.util.UUID

/**
 * rowId defaults to 0, so a new row can omit it; equality still compares it.
 */
data class SearchExcludedArmorEntity(
    val rowId: Long = 0,
    val searchId: UUID,
    val armorName: String,
)
