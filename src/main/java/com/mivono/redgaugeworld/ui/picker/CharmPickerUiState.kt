package com.mivono.redgaugeworld.ui.picker

import com.mivono.redgaugeworld.model.AppError
import com.mivono.redgaugeworld.model.Inventory

/**
 * The defaults describe the state before the inventory arrives: isLoading starts true.
 */
data class CharmPickerUiState(
    val inventory: Inventory? = null,
    /** Names of the favourite charms. */
    val favoriteNames: Set<String> = emptySet(),
    val isLoading: Boolean = true,
    val error: AppError? = null,
)
