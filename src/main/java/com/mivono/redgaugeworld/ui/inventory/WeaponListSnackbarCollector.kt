/*
 * Turns emissions from a flow of WeaponListEvent values into snackbars, showing the error message
 * of each ShowError event.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector

private class WeaponListSnackbarCollector(
    private val snackbarHostState: SnackbarHostState
) : FlowCollector<WeaponListEvent> {
    override suspend fun emit(value: WeaponListEvent) {
        // showSnackbar suspends until the snackbar is dismissed, so the next event waits.
        when (value) {
            is WeaponListEvent.ShowError -> snackbarHostState.showSnackbar(value.error.message)
        }
    }
}
