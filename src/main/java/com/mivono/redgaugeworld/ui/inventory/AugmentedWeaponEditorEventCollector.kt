/*
 * Turns editor events collected from a flow into UI effects: a successful save pops the back
 * stack, and an error shows its message in a snackbar.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector

internal class AugmentedWeaponEditorEventCollector(
    private val navigator: NavHostController,
    private val snackbarState: SnackbarHostState,
) : FlowCollector<AugmentedWeaponEditorEvent> {
    override suspend fun emit(value: AugmentedWeaponEditorEvent) {
        when (value) {
            is AugmentedWeaponEditorEvent.SaveSucceeded -> navigator.popBackStack()
            is AugmentedWeaponEditorEvent.ShowError -> {
                // showSnackbar suspends until the snackbar is dismissed, so this collector handles
                // no further event meanwhile.
                snackbarState.showSnackbar(value.error.message)
            }
        }
    }
}
