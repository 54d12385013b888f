package com.mivono.redgaugeworld.data.local.entity

import java.util.UUID

/**
 * The weapon is held by name; rowId defaults to 0 when omitted at construction.
 */
data class SearchExcludedWeaponEntity(
    val rowId: Long = 0,
    val searchId: UUID,
    val weaponName: String,
)
