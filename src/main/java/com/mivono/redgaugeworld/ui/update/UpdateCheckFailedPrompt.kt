/*
 * Shows a dialog reporting a failed update check, with retry and close actions that hand control
 * back to the caller through its callbacks.
 */
package com.mivono.redgaugeworld.ui.update

import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.redgaugeworld.R

/**
 * Says the update check failed, with the reason in message. While isRetryLoading the retry button
 * shows progress and takes no taps.
 */
@Composable
fun UpdateCheckFailedPrompt(
    message: String,
    isRetryLoading: Boolean,
    onDismiss: () -> Unit,
    onRetry: () -> Unit,
) {
    // Tapping outside, pressing back and the close button all call onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.settings_update_check_failed)) },
        text = { Text(message) },
        confirmButton = {
            TextButton(onClick = onRetry, enabled = !isRetryLoading) {
                if (isRetryLoading) {
                    // An 18 dp spinner with a 2 dp stroke takes the place of the label inside the
                    // disabled button.
                    CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
                } else {
                    Text(stringResource(R.string.action_retry))
                }
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_close)) }
        },
    )
}
