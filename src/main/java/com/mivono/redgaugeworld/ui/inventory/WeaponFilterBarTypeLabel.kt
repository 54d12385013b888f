/*
 * Captures a WeaponListUiState so that typeLabel can be passed around as a plain
 * WeaponType-to-label function.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.WeaponType

internal class WeaponFilterBarTypeLabel(
    private val uiState: WeaponListUiState
) : (WeaponType) -> String {
    override fun invoke(type: WeaponType): String = typeLabel(uiState, type)
}
