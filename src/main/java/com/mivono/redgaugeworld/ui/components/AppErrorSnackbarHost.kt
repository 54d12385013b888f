package com.mivono.redgaugeworld.ui.components

import androidx.annotation.StringRes
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/** An error to show inline: its message and whether trying again may succeed. */
data class UiError(@StringRes val messageRes: Int, val isRetryable: Boolean)

/** Snackbar contents of a [UiError]; the host resolves the message. */
private class UiErrorVisuals(val error: UiError) : SnackbarVisuals {
    override val message: String = ""
    override val actionLabel: String? = null
    override val withDismissAction: Boolean = false
    override val duration: SnackbarDuration =
        if (error.isRetryable) SnackbarDuration.Long else SnackbarDuration.Short
}

/** Shows [error] in an [AppErrorSnackbarHost] on this state; retryable errors stay longer. */
suspend fun SnackbarHostState.showInlineError(error: UiError) {
    showSnackbar(UiErrorVisuals(error))
}

/** Snackbar host of a screen, showing its messages and [UiError]s in the error colours. */
@Composable
fun AppErrorSnackbarHost(hostState: SnackbarHostState, modifier: Modifier = Modifier) {
    SnackbarHost(hostState, modifier) { data ->
        val visuals = data.visuals
        if (visuals is UiErrorVisuals) {
            Snackbar(
                containerColor = MaterialTheme.colorScheme.errorContainer,
                contentColor = MaterialTheme.colorScheme.onErrorContainer,
            ) {
                Text(stringResource(visuals.error.messageRes))
            }
        } else {
            Snackbar(
                snackbarData = data,
                containerColor = MaterialTheme.colorScheme.errorContainer,
                contentColor = MaterialTheme.colorScheme.onErrorContainer,
            )
        }
    }
}
