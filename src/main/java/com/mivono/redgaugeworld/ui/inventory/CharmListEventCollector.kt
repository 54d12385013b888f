/*
 * Shows charm list errors as snackbars: a keyed effect collects the shared flow with a private
 * collector that displays each ShowError's error message.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

/** 收集护石列表的一次性事件，出错时弹出 snackbar。 */
@Composable
internal fun CollectCharmListEvents(
    events: SharedFlow<CharmListEvent>,
    snackbarState: SnackbarHostState,
) {
    // Restarts if the flow or the snackbar state changes; collect on a SharedFlow never returns
    // normally, so nothing placed after it would run.
    LaunchedEffect(events, snackbarState) {
        events.collect(CharmListEventCollector(snackbarState = snackbarState))
    }
}

private class CharmListEventCollector(
    private val snackbarState: SnackbarHostState,
) : FlowCollector<CharmListEvent> {
    override suspend fun emit(event: CharmListEvent) {
        when (event) {
            is CharmListEvent.ShowError -> {
                snackbarState.showSnackbar(event.error.message)
            }
        }
    }
}
