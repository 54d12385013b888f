/*
 * Returns a callback that asks the given update prompt view model to check for updates.
 */
package com.mivono.redgaugeworld.ui

import androidx.compose.runtime.Composable
import com.mivono.redgaugeworld.ui.update.UpdatePromptViewModel

@Composable
internal fun CheckForUpdatesAction(receiver: UpdatePromptViewModel): () -> Unit {
    return { receiver.checkForUpdates() }
}
