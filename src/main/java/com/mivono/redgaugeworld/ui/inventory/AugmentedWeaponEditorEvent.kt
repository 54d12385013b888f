package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavHostController
import com.mivono.redgaugeworld.model.AppError

/**
 * A finished save, or an error from loading or saving.
 */
sealed interface AugmentedWeaponEditorEvent {
    data object SaveSucceeded : AugmentedWeaponEditorEvent
    data class ShowError(val error: AppError) : AugmentedWeaponEditorEvent
}

/**
 * A finished save closes the editor; an error shows in the snackbar.
 */
suspend fun AugmentedWeaponEditorEvent.handledBy(
    navigator: NavHostController,
    snackbarHostState: SnackbarHostState,
) {
    AugmentedWeaponEditorEventCollector(navigator, snackbarHostState).emit(this)
}
