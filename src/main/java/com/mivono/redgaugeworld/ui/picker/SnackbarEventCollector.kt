/*
 * Turns picker events into snackbars: ShowError shows its error message, and ExitWithoutSealYet
 * does nothing.
 */
package com.mivono.redgaugeworld.ui.picker

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector

internal class SnackbarEventCollector(
    private val snackbarHostState: SnackbarHostState,
) : FlowCollector<SkillLevelPickerEvent> {
    override suspend fun emit(value: SkillLevelPickerEvent) {
        when (value) {
            is SkillLevelPickerEvent.ShowError -> snackbarHostState.showSnackbar(value.error.message)
            SkillLevelPickerEvent.ExitWithoutSealYet -> Unit
        }
    }
}
