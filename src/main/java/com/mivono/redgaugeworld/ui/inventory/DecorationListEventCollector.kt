/*
 * Displays decoration list errors as snackbars by collecting the shared event flow in a keyed
 * effect through a private collector.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

/** 收集装饰品列表的一次性事件，出错时弹出 snackbar。 */
@Composable
internal fun CollectDecorationListEvents(
    events: SharedFlow<DecorationListEvent>,
    snackbarState: SnackbarHostState,
) {
    LaunchedEffect(events, snackbarState) {
        events.collect(DecorationListEventCollector(snackbarState = snackbarState))
    }
}

private class DecorationListEventCollector(
    private val snackbarState: SnackbarHostState,
) : FlowCollector<DecorationListEvent> {
    /**
     * Runs on the effect's coroutine one event at a time, so while a snackbar is showing the
     * collector does not take the next event.
     */
    override suspend fun emit(event: DecorationListEvent) {
        when (event) {
            is DecorationListEvent.ShowError -> {
                snackbarState.showSnackbar(event.error.message)
            }
        }
    }
}
