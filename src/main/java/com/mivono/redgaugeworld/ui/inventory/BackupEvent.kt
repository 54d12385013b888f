package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.AppError

/**
 * Export and import outcomes. BackupViewModel emits ExportSuccess, ImportSuccess and Failure; a
 * Failure without a message falls back to its MESSAGE.
 */
interface BackupEvent {
    data object ExportComplete : BackupEvent
    data object ImportComplete : BackupEvent
    data class ShowError(val error: AppError) : BackupEvent

    data object ExportSuccess : BackupEvent {
        const val MESSAGE = "Backup exported"
    }

    data object ImportSuccess : BackupEvent {
        const val MESSAGE = "Backup imported"
    }

    data class Failure(val message: String?) : BackupEvent {
        val MESSAGE: String get() = "Backup failed"
    }
}
