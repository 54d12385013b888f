package com.mivono.redgaugeworld.ui.settings

import com.mivono.redgaugeworld.data.update.AppRelease
import com.mivono.redgaugeworld.model.AppError

/**
 * latestRelease is the feed's newest release from the last check that succeeded; a later failure
 * leaves it and sets error.
 */
data class SettingsUiState(
    val currentVersion: String = "",
    val latestRelease: AppRelease? = null,
    val isChecking: Boolean = false,
    val error: AppError? = null,
) {
    /**
     * Null until the feed has been read once.
     */
    val isUpdateAvailable: Boolean?
        get() = latestRelease?.isNewerThan(currentVersion)
}
