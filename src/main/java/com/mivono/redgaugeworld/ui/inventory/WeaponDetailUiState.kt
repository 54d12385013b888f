package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.Weapon

/**
 * weapon stays null when the route names no known weapon; isLoaded then tells the empty state
 * from loading. A null elementName hides the element row.
 */
data class WeaponDetailUiState(
    val weapon: Weapon? = null,
    val isLoaded: Boolean = false,
    val isFavorite: Boolean = false,
    val isUnlocked: Boolean = false,
    val elementName: String? = null,
    val typeName: String = "",
    val maxSharpnessTotal: Int = 0,
)
