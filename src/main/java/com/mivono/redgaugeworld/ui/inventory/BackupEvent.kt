package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.AppError

/**
 * Export and import outcomes; a failure arrives as ShowError carrying its AppError.
 */
interface BackupEvent {
    data object ExportComplete : BackupEvent
    data object ImportComplete : BackupEvent
    data class ShowError(val error: AppError) : BackupEvent
}
