package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.Armor
import com.mivono.redgaugeworld.model.ArmorSet

/**
 * set stays null when the route names no known set; isLoaded then tells the empty state from
 * loading.
 */
data class ArmorSetDetailUiState(
    val set: ArmorSet? = null,
    val pieces: List<Armor> = emptyList(),
    val rankName: String = "",
    val unlockedNames: Set<String> = emptySet(),
    val favoriteArmorNames: Set<String> = emptySet(),
    val isSetFavorite: Boolean = false,
    val isLoaded: Boolean = false,
)
