/*
 * Holds the typed query, the debounced query in effect, and its hits.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.AugmentedWeapon

data class InventorySearchUiState(
    val draft: String = "",
    val applied: String = "",
    val hits: List<InventorySearchHit<AugmentedWeapon>> = emptyList(),
)
