/*
 * One-shot error sent from the decoration list view model to its screen.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.AppError

sealed interface DecorationListEvent {
    data class ShowError(
        val error: AppError
    ) : DecorationListEvent
}
