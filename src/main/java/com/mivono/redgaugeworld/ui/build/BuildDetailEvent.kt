package com.mivono.redgaugeworld.ui.build

import com.mivono.redgaugeworld.model.AppError

/**
 * One-off actions for the build detail: the build is gone, the rename went through, or an error.
 */
sealed interface BuildDetailEvent {
    data object Deleted : BuildDetailEvent

    data object Renamed : BuildDetailEvent

    data class ShowError(
        val error: AppError,
    ) : BuildDetailEvent
}
