package com.mivono.redgaugeworld.data.local.entity

import java.util.UUID

/**
 * Same fields as SearchExcludedAugmentedWeaponEntity; only the class type tells the two apart.
 */
data class SearchManualAugmentedWeaponEntity(
    val rowId: Long = 0,
    val searchId: UUID,
    val augmentedWeaponId: UUID,
)
