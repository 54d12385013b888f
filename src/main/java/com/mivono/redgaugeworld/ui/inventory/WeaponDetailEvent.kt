/*
 * Defines weapon detail events; ShowError carries an AppError.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.AppError

sealed interface WeaponDetailEvent {

    data class ShowError(
        val error: AppError
    ) : WeaponDetailEvent
}
