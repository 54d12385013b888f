package com.mivono.redgaugeworld.ui.picker

import com.mivono.redgaugeworld.model.AppError

/**
 * One-off events of the charm picker; the screen shows each error in a snackbar.
 */
sealed interface CharmPickerEvent {
    data class ShowError(val error: AppError) : CharmPickerEvent
}
