/*
 * One-shot event from the armor set detail view model: an error to show.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.AppError

sealed interface ArmorSetDetailEvent {
    data class ShowError(
        val error: AppError
    ) : ArmorSetDetailEvent
}
