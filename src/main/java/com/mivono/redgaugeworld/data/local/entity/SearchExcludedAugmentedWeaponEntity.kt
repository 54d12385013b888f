package com.mivono.redgaugeworld.data.local.entity

import java.util.UUID

/**
 * Holds the augmented weapon as a UUID, not a name string; rowId defaults to 0.
 */
data class SearchExcludedAugmentedWeaponEntity(
    val rowId: Long = 0,
    val searchId: UUID,
    val augmentedWeaponId: UUID,
)
