/*
 * Shows the download error message in the given snackbar host.
 */
package com.mivono.redgaugeworld.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Suppress("FunctionName")
@Composable
internal fun DownloadErrorSnackbarFirst(
    snackbarState: SnackbarHostState,
    downloadErrorMessage: String
) {
    // Keyed on the message, so only a changed message shows a new snackbar.
    LaunchedEffect(downloadErrorMessage) {
        snackbarState.showSnackbar(downloadErrorMessage)
    }
}
