/*
 * Displays the download error message through the given snackbar host state.
 */
package com.mivono.redgaugeworld.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Suppress("FunctionName")
@Composable
internal fun DownloadErrorSnackbarSecond(
    snackbarState: SnackbarHostState,
    downloadErrorMessage: String
) {
    // The effect restarts only when the message text changes, not on every recomposition.
    LaunchedEffect(downloadErrorMessage) {
        snackbarState.showSnackbar(downloadErrorMessage)
    }
}
