package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.AppError
import com.mivono.redgaugeworld.model.Decoration

/**
 * Internal because it holds the internal [AvailabilityStatusFilter]. A decoration missing from
 * counts is held 0 times.
 */
internal data class DecorationListUiState(
    val allDecorations: List<Decoration> = emptyList(),
    val counts: Map<String, Int> = emptyMap(),
    val favoriteNames: Set<String> = emptySet(),
    val searchQuery: String = "",
    val selectedLevel: Int? = null,
    val availabilityFilter: AvailabilityStatusFilter = AvailabilityStatusFilter.All,
    val showFavoritesOnly: Boolean = false,
    val error: AppError? = null,
)
