/*
 * Sealed set of armor picker events; its only member carries an AppError.
 */
package com.mivono.redgaugeworld.ui.picker

import com.mivono.redgaugeworld.model.AppError

sealed interface ArmorPickerEvent {
    data class ShowError(val error: AppError) : ArmorPickerEvent
}
