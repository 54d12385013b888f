/*
 * Shows each armor picker event as a snackbar on the supplied host state.
 */
package com.mivono.redgaugeworld.ui.picker

import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集 [ArmorPickerEvent] 并把它们映射为 Snackbar。
 */
internal class ArmorPickerEventCollector(
    private val snackbarHostState: SnackbarHostState,
) : FlowCollector<ArmorPickerEvent> {
    override suspend fun emit(value: ArmorPickerEvent) {
        // showSnackbar suspends until dismissed, so each later event waits its turn.
        when (value) {
            is ArmorPickerEvent.ShowError -> snackbarHostState.showSnackbar(value.error.message)
        }
    }
}
