package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.AppError
import com.mivono.redgaugeworld.model.Armor
import com.mivono.redgaugeworld.model.ArmorRank
import com.mivono.redgaugeworld.model.ArmorSet

/**
 * isLoading starts true, so a fresh state reads as loading until the unlocked and favorite sets
 * arrive.
 */
data class ArmorSetListUiState(
    val armorSets: List<ArmorSet> = emptyList(),
    val armorsBySetName: Map<String, List<Armor>> = emptyMap(),
    val unlockedNames: Set<String> = emptySet(),
    val favoriteSetNames: Set<String> = emptySet(),
    val favoriteArmorNames: Set<String> = emptySet(),
    val rankDisplayNames: Map<ArmorRank, String> = emptyMap(),
    val selectedRank: ArmorRank? = null,
    val statusFilter: EquipmentStatusFilter = EquipmentStatusFilter.All,
    val showExcludedOnly: Boolean = false,
    val showFavoritesOnly: Boolean = false,
    val searchQuery: String = "",
    val isLoading: Boolean = true,
    val error: AppError? = null,
)
