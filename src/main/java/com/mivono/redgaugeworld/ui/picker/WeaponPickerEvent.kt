package com.mivono.redgaugeworld.ui.picker

import com.mivono.redgaugeworld.model.AppError

/**
 * One-off events of the weapon picker; the screen shows each error in a snackbar.
 */
sealed interface WeaponPickerEvent {
    data class ShowError(val error: AppError) : WeaponPickerEvent
}
