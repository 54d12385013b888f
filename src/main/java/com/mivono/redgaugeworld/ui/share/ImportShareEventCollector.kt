/*
 * Turns each import-share event into a UI action: toggling the save and build-saved dialog flags,
 * popping or redirecting navigation, or showing a snackbar. The dialog flags are MutableState
 * supplied by the caller, so changes here recompose the screen. emit suspends while a snackbar is
 * showing, so the next event is not handled until it is dismissed.
 */
package com.mivono.redgaugeworld.ui.share

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController

import com.mivono.redgaugeworld.ui.navigation.Route

import kotlinx.coroutines.flow.FlowCollector

internal class ImportShareEventCollector(
    private val navigator: NavHostController,
    private val snackbarState: SnackbarHostState,
    private val nameTakenText: String,
    private val showSaveDialog: MutableState<Boolean>,
    private val showBuildSavedDialog: MutableState<Boolean>,
) : FlowCollector<ImportShareEvent>
{
    override suspend fun emit(value: ImportShareEvent)
    {
        when (value)
        {
            is ImportShareEvent.Saved -> {
                showSaveDialog.value = false
                navigator.popBackStack()
            }
            is ImportShareEvent.BuildSavedOfferAdjust -> {
                // The save dialog closes before the build-saved dialog opens, so the two are never
                // shown together.
                showSaveDialog.value = false
                showBuildSavedDialog.value = true
            }
            is ImportShareEvent.OpenSearchForAdjust -> {
                showBuildSavedDialog.value = false
                navigator.popBackStack()
                // Open Search as a top-level destination, keeping the saved state of the back stack
                navigator.navigate(Route.Search) {
                    popUpTo(navigator.graph.findStartDestination().id) {
                        saveState = true
                    }
                    launchSingleTop = true
                    restoreState = true
                }
            }
            is ImportShareEvent.Dismissed -> navigator.popBackStack()
            is ImportShareEvent.NameTaken -> snackbarState.showSnackbar(nameTakenText)
            is ImportShareEvent.ShowError -> snackbarState.showSnackbar(value.error.message)
        }
    }
}
