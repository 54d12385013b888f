/*
 * Defines the update prompt's state transitions, each returning a modified copy of
 * UpdatePromptUiState. A check calls checking first, then checkSucceeded or checkFailed, both of
 * which clear the flag.
 */
package com.mivono.redgaugeworld.ui.update

import com.mivono.redgaugeworld.data.update.AppRelease
import com.mivono.redgaugeworld.model.AppError

fun UpdatePromptUiState.checking(): UpdatePromptUiState = copy(isChecking = true)

/**
 * A null release is accepted as given, and any earlier error is cleared.
 */
fun UpdatePromptUiState.checkSucceeded(release: AppRelease?): UpdatePromptUiState = copy(
    release = release,
    isChecking = false,
    error = null,
)

fun UpdatePromptUiState.checkFailed(error: AppError): UpdatePromptUiState = copy(
    release = null,
    isChecking = false,
    error = error,
)

fun UpdatePromptUiState.dismissed(): UpdatePromptUiState = copy(release = null, isChecking = false, error = null)
