package com.mivono.redgaugeworld.ui.efa

import com.mivono.redgaugeworld.model.AppError
import java.util.UUID

/** One-off actions of the config list: open the editor for a new or an existing config, or an error. */
sealed interface EFAConfigListEvent {
    data object NavigateToCreate : EFAConfigListEvent

    data class NavigateToEdit(val id: UUID) : EFAConfigListEvent

    data class ShowError(val error: AppError) : EFAConfigListEvent
}
