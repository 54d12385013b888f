/*
 * Shows augmented weapon list errors as snackbars through a private collector run in a keyed
 * effect; every other event kind is dropped.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

/** 收集强化武器列表的一次性事件，出错时弹出 snackbar，其余事件忽略。 */
@Composable
internal fun CollectAugmentedWeaponListEvents(
    events: SharedFlow<AugmentedWeaponListEvent>,
    snackbarState: SnackbarHostState,
) {
    LaunchedEffect(events, snackbarState) {
        events.collect(AugmentedWeaponListEventCollector(snackbarState = snackbarState))
    }
}

private class AugmentedWeaponListEventCollector(
    private val snackbarState: SnackbarHostState,
) : FlowCollector<AugmentedWeaponListEvent> {
    override suspend fun emit(event: AugmentedWeaponListEvent) {
        when (event) {
            is AugmentedWeaponListEvent.ShowError -> {
                // showSnackbar suspends until the snackbar is dismissed, so the collector takes
                // the next event only after that.
                snackbarState.showSnackbar(event.error.message)
            }

            else -> Unit
        }
    }
}
