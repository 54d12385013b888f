package com.mivono.redgaugeworld.data.local.entity

import java.util.UUID

/**
 * rowId defaults to 0; two rows that differ only in rowId compare unequal.
 */
data class SearchExcludedCharmEntity(
    val rowId: Long = 0,
    val searchId: UUID,
    val charmName: String,
)
