package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.AppError
import com.mivono.redgaugeworld.model.AugmentedWeapon
import com.mivono.redgaugeworld.model.Weapon
import com.mivono.redgaugeworld.model.WeaponElderseal
import com.mivono.redgaugeworld.model.WeaponElement
import com.mivono.redgaugeworld.model.WeaponType
import java.util.UUID

/**
 * Aggregated UI state for the augmented weapon list screen.
 */
data class AugmentedWeaponListUiState(
    val selectedType: WeaponType = WeaponType.GreatSword,
    val selectedRarity: Int? = null,
    val selectedElderseal: WeaponElderseal? = null,
    val selectedElement: WeaponElement? = null,
    val showFavoritesOnly: Boolean = false,
    val typeDisplayNames: Map<WeaponType, String> = emptyMap(),
    val elementDisplayNames: Map<WeaponElement, String> = emptyMap(),
    val augmentedWeapons: List<AugmentedWeapon> = emptyList(),
    val resolvedWeapons: Map<UUID, Weapon> = emptyMap(),
    val maxSharpnessTotal: Int? = null,
    val favoriteIds: Set<UUID> = emptySet(),
    val isLoading: Boolean = true,
    val error: AppError? = null,
) {
    /** weapon type → count of resolved weapons of that type. */
    val countByType: Map<WeaponType, Int>
        get() = resolvedWeapons.values.groupingBy { it.type }.eachCount()
}
