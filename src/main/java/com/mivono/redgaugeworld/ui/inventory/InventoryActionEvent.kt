package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.AppError

/**
 * Outcomes of the inventory-wide unlock all and lock all actions.
 */
sealed interface InventoryActionEvent {
    data object UnlockAllComplete : InventoryActionEvent
    data object LockAllComplete : InventoryActionEvent
    data class ShowError(val error: AppError) : InventoryActionEvent
}
