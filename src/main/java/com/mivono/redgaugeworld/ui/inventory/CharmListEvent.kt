/*
 * Defines charm list events; ShowError carries an AppError to report.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.AppError

sealed interface CharmListEvent {
    data class ShowError(
        val error: AppError
    ) : CharmListEvent
}
