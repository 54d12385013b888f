package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.AppError

sealed interface WeaponListEvent {
    data class ShowError(
        val error: AppError
    ) : WeaponListEvent
}
