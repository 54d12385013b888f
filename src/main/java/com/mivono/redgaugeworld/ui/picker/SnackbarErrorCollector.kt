/*
 * Collects weapon picker events and shows each ShowError event's error message in a snackbar.
 */
package com.mivono.redgaugeworld.ui.picker

import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.flow.FlowCollector

/** Snackbar 错误收集器 */
internal class SnackbarErrorCollector(
    private val snackbarHostState: SnackbarHostState,
) : FlowCollector<WeaponPickerEvent> {
    override suspend fun emit(value: WeaponPickerEvent) {
        when (value) {
            is WeaponPickerEvent.ShowError -> {
                // showSnackbar suspends until the snackbar is dismissed, so the next event is not
                // handled until then.
                snackbarHostState.showSnackbar(value.error.message)
            }
        }
    }
}
