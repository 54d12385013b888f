/*
 * Turns failed backup export or import events into snackbars through a private collector run in a
 * keyed effect; success events pass with no feedback.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

/** 备份反馈：导出 / 导入的错误通过 snackbar 提示，完成事件在此忽略。 */
@Composable
internal fun CollectBackupEvents(
    events: SharedFlow<BackupEvent>,
    snackbarState: SnackbarHostState,
) {
    LaunchedEffect(events, snackbarState) {
        events.collect(BackupEventCollector(snackbarState = snackbarState))
    }
}

private class BackupEventCollector(
    private val snackbarState: SnackbarHostState,
) : FlowCollector<BackupEvent> {
    override suspend fun emit(event: BackupEvent) {
        when (event) {
            is BackupEvent.Failure -> {
                // Uses the event's message when it is non-null and otherwise falls back to
                // event.MESSAGE, so a failure without a message still shows text.
                snackbarState.showSnackbar(event.message ?: event.MESSAGE)
            }

            is BackupEvent.ExportSuccess,
            is BackupEvent.ImportSuccess,
                -> Unit
        }
    }
}
