package com.mivono.redgaugeworld.data.local.entity

import java.util.UUID

/**
 * Data class whose equality covers every field; when omitted, resultLimit is 5 and efaConfigId is
 * null.
 */
data class SearchEntity(
    val id: UUID,
    val name: String,
    val weaponType: String,
    val resultLimit: Int = 5,
    val efaConfigId: UUID? = null,
)
