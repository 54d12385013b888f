/*
 * Events the build search picker sends once each: the id of a chosen build, or an error to show.
 */
package com.mivono.redgaugeworld.ui.search

import com.mivono.redgaugeworld.model.AppError
import java.util.UUID

sealed interface BuildSearchPickerEvent {
    data class SelectBuild(
        val id: UUID,
    ) : BuildSearchPickerEvent

    data class ShowError(
        val error: AppError,
    ) : BuildSearchPickerEvent
}
