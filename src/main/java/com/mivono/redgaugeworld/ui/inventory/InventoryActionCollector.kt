/*
 * Shows inventory action errors as snackbars: a keyed effect collects the shared flow with a
 * private collector, and the lock-all and unlock-all completion events produce nothing.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

/** 收集库存操作的一次性事件，出错时弹出 snackbar。 */
@Composable
internal fun CollectInventoryActionEvents(
    events: SharedFlow<InventoryActionEvent>,
    snackbarState: SnackbarHostState,
) {
    LaunchedEffect(events, snackbarState) {
        events.collect(InventoryActionCollector(snackbarState = snackbarState))
    }
}

/**
 * Holds only the snackbar state; a new instance is created each time the effect restarts.
 */
private class InventoryActionCollector(
    private val snackbarState: SnackbarHostState,
) : FlowCollector<InventoryActionEvent> {
    override suspend fun emit(event: InventoryActionEvent) {
        when (event) {
            is InventoryActionEvent.ShowError -> {
                snackbarState.showSnackbar(event.error.message)
            }

            is InventoryActionEvent.LockAllComplete,
            is InventoryActionEvent.UnlockAllComplete,
                -> Unit
        }
    }
}
