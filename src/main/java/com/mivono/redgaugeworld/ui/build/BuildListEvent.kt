package com.mivono.redgaugeworld.ui.build

import com.mivono.redgaugeworld.model.AppError
import java.util.UUID

/**
 * One-off actions for the build list: open a build's detail, or show an error.
 */
sealed interface BuildListEvent {
    data class NavigateToBuild(
        val id: UUID,
    ) : BuildListEvent

    data class ShowError(
        val error: AppError,
    ) : BuildListEvent
}
