/*
 * Immutable state for the weapon picker screen, combining the inventory, favorites, display-name
 * lookups, augment budgets and the current filters.
 */
package com.mivono.redgaugeworld.ui.picker

import com.mivono.redgaugeworld.model.AppError
import com.mivono.redgaugeworld.model.Inventory
import com.mivono.redgaugeworld.model.WeaponElement
import com.mivono.redgaugeworld.model.WeaponType

import java.util.UUID

/**
 * Defaults describe the first frame: loading, with no inventory or error, the rarity and sharpness
 * total unset, and GreatSword as the preferred type; being a data class, it is updated through
 * copy.
 */
data class WeaponPickerUiState(
    val inventory: Inventory? = null,
    val favoriteNames: Set<String> = emptySet(),
    val favoriteAugmentedIds: Set<UUID> = emptySet(),
    val typeDisplayNames: Map<WeaponType, String> = emptyMap(),
    val elementDisplayNames: Map<WeaponElement, String> = emptyMap(),
    val augmentBudgets: Map<Int, Int> = emptyMap(),
    val preferredWeaponType: WeaponType = WeaponType.GreatSword,
    val selectedRarity: Int? = null,
    val maxSharpnessTotal: Int? = null,
    val isLoading: Boolean = true,
    val error: AppError? = null,
)
