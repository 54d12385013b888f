/*
 * Holds the weapon list screen's filter choices, display-name lookups, loaded weapons, unlock and
 * favourite name sets, and loading or error status as one immutable value. Defaults start on the
 * GreatSword type with no rarity, elderseal, element or search filter and with isLoading set.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.AppError
import com.mivono.redgaugeworld.model.Weapon
import com.mivono.redgaugeworld.model.WeaponElderseal
import com.mivono.redgaugeworld.model.WeaponElement
import com.mivono.redgaugeworld.model.WeaponType

data class WeaponListUiState(
    val selectedType: WeaponType = WeaponType.GreatSword,
    val selectedRarity: Int? = null,
    val selectedElderseal: WeaponElderseal? = null,
    val selectedElement: WeaponElement? = null,
    val searchQuery: String = "",
    val statusFilter: EquipmentStatusFilter = EquipmentStatusFilter.All,
    val showFavoritesOnly: Boolean = false,
    val typeDisplayNames: Map<WeaponType, String> = emptyMap(),
    val elementDisplayNames: Map<WeaponElement, String> = emptyMap(),
    val weaponsByType: Map<WeaponType, List<Weapon>> = emptyMap(),
    val maxSharpnessTotal: Int? = null,
    val unlockedNames: Set<String> = emptySet(),
    val favoriteNames: Set<String> = emptySet(),
    val isLoading: Boolean = true,
    val error: AppError? = null,
) {
    /**
     * Recomputed on every read by matching weapon names against unlockedNames; a type holding
     * three weapons, two of whose names are unlocked, maps to 2, and types missing from
     * weaponsByType get no entry.
     */
    val unlockedCountByType: Map<WeaponType, Int>
        get() = weaponsByType.mapValues { entry ->
            entry.value.count { unlockedNames.contains(it.name) }
        }
}
