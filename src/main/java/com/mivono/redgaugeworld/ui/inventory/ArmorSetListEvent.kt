/*
 * One-shot event from the armor set list view model: an error to show.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.AppError

sealed interface ArmorSetListEvent {
    data class ShowError(
        val error: AppError
    ) : ArmorSetListEvent
}
