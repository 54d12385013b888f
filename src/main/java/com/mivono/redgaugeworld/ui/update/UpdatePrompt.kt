/*
 * Shows a dialog for an available release, built only from the AppRelease the caller passes in. It
 * keeps no state, and every action leaves through onDismiss or onConfirm.
 */
package com.mivono.redgaugeworld.ui.update

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.data.update.AppRelease

/**
 * Offers a newer release: its version and changes, "later" and "download". The close icon and
 * "later" both call onDismiss; what download does is the caller's (RootView opens apkUrl).
 */
@Composable
fun UpdatePrompt(
    release: AppRelease,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Tapping outside or pressing back also goes through onDismiss, so these and the two dismiss
    // controls share one exit.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The title box takes all the width left over by the icon button, which pushes the
                // close icon to the end of the row.
                Box(Modifier.weight(1f)) { ComposableSingletonsUpdatePrompt.updateAvailableTitle() }
                IconButton(onClick = onDismiss, content = ComposableSingletonsUpdatePrompt.closeIcon)
            }
        },
        text = {
            // The notes can be long, so the body scrolls inside the dialog.
            Column(
                Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(stringResource(R.string.settings_update_available_message))
                // Shown as the settings_version label, a space, then release.version.
                Text(
                    text = "${stringResource(R.string.settings_version)} ${release.version}",
                    style = MaterialTheme.typography.titleSmall,
                )
                // Blank notes drop both the "latest changes" heading and the notes, so no empty
                // section appears.
                if (release.notes.isNotBlank()) {
                    Text(
                        text = stringResource(R.string.settings_latest_changes),
                        style = MaterialTheme.typography.labelLarge,
                    )
                    Text(release.notes)
                }
            }
        },
        confirmButton = {
            Button(onClick = onConfirm, content = ComposableSingletonsUpdatePrompt.downloadUpdateLabel)
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = ComposableSingletonsUpdatePrompt.updateLaterLabel)
        },
    )
}
