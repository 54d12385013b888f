/*
 * Returns a callback that dismisses the update prompt through the given view model.
 */
package com.mivono.redgaugeworld.ui

import androidx.compose.runtime.Composable
import com.mivono.redgaugeworld.ui.update.UpdatePromptViewModel

@Composable
internal fun DismissUpdatePromptAction(receiver: UpdatePromptViewModel): () -> Unit {
    return { receiver.dismiss() }
}
