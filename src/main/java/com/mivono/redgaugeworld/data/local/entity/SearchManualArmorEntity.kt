package com.mivono.redgaugeworld.data.local.entity

import java.util.UUID

/**
 * Pairs a part string with an armorName; rowId defaults to 0 when omitted.
 */
data class SearchManualArmorEntity(
    val rowId: Long = 0,
    val searchId: UUID,
    val part: String,
    val armorName: String,
)
