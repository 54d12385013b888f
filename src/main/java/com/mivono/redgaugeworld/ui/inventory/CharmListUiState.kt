/*
 * Holds the charm list screen state: loaded charms, search and filter settings, name sets and an
 * optional error.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.AppError
import com.mivono.redgaugeworld.model.Charm

data class CharmListUiState(
    val charms: List<Charm> = emptyList(),
    val searchQuery: String = "",
    val statusFilter: EquipmentStatusFilter = EquipmentStatusFilter.All,
    val showFavoritesOnly: Boolean = false,
    val showMaxLevelOnly: Boolean = false,
    val nonFinalCharmNames: Set<String> = emptySet(),
    val unlockedNames: Set<String> = emptySet(),
    val favoriteNames: Set<String> = emptySet(),
    val error: AppError? = null
)
