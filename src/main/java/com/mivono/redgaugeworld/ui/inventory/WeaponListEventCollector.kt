/*
 * Shows weapon list errors as snackbars: a keyed effect collects the shared flow through a private
 * collector that displays each ShowError's message.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

/** 收集武器列表的一次性事件，出错时弹出 snackbar。 */
@Composable
internal fun CollectWeaponListEvents(
    events: SharedFlow<WeaponListEvent>,
    snackbarState: SnackbarHostState,
) {
    // Collecting a SharedFlow never completes, so this coroutine runs until the keys change or the
    // composable leaves composition and cancels it.
    LaunchedEffect(events, snackbarState) {
        events.collect(WeaponListEventCollector(snackbarState = snackbarState))
    }
}

private class WeaponListEventCollector(
    private val snackbarState: SnackbarHostState,
) : FlowCollector<WeaponListEvent> {
    override suspend fun emit(event: WeaponListEvent) {
        when (event) {
            is WeaponListEvent.ShowError -> {
                snackbarState.showSnackbar(event.error.message)
            }
        }
    }
}
