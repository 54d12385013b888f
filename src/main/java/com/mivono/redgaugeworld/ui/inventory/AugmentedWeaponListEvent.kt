/*
 * One-off events from the augmented weapon list: go to base picking, creating, or editing a given
 * id, or show an error.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.AppError
import java.util.UUID

sealed interface AugmentedWeaponListEvent {
    data object NavigateToBasePicker : AugmentedWeaponListEvent
    data object NavigateToCreate : AugmentedWeaponListEvent
    data class NavigateToEdit(val id: UUID) : AugmentedWeaponListEvent
    data class ShowError(val error: AppError) : AugmentedWeaponListEvent
}
