package com.mivono.redgaugeworld.ui.update

import com.mivono.redgaugeworld.data.update.AppRelease
import com.mivono.redgaugeworld.model.AppError

/**
 * A non-null release shows the update prompt and a non-null error the failed-check prompt; the
 * extensions in UpdatePromptContract.kt keep the two from standing together.
 */
data class UpdatePromptUiState(
    val release: AppRelease? = null,
    val isChecking: Boolean = false,
    val error: AppError? = null,
)
