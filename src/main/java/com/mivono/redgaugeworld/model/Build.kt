/*
 * Pairs a UUID and name with a Loadout, an optional efaConfigId and a favorite flag.
 */
package com.mivono.redgaugeworld.model

import java.util.UUID

data class Build(
    val id: UUID,
    val name: String,
    val loadout: Loadout,
    val efaConfigId: UUID? = null,
    val isFavorite: Boolean = false,
)
