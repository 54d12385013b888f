/*
 * Shows armor set list errors as snackbars: the composable starts a keyed coroutine that collects
 * the shared event flow through a private collector, which displays each ShowError's error
 * message.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

/** 收集防具套装列表的一次性事件，出错时弹出 snackbar。 */
@Composable
internal fun CollectArmorSetListEvents(
    events: SharedFlow<ArmorSetListEvent>,
    snackbarState: SnackbarHostState,
) {
    // Keyed on both arguments, so collection restarts when either one changes and stops when this
    // composable leaves composition.
    LaunchedEffect(events, snackbarState) {
        events.collect(ArmorSetListEventCollector(snackbarState = snackbarState))
    }
}

private class ArmorSetListEventCollector(
    private val snackbarState: SnackbarHostState,
) : FlowCollector<ArmorSetListEvent> {
    override suspend fun emit(event: ArmorSetListEvent) {
        when (event) {
            is ArmorSetListEvent.ShowError -> {
                snackbarState.showSnackbar(event.error.message)
            }
        }
    }
}
