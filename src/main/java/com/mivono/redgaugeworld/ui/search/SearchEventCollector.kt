/*
 * Turns each SearchEvent collected from a flow into a UI effect. Errors, empty results and taken
 * names show snackbars, and a search that finds builds navigates to the loadout list. The save and
 * new-search dialogs are toggled through MutableState flags that the caller owns.
 */
package com.mivono.redgaugeworld.ui.search

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.mivono.redgaugeworld.ui.navigation.Route

import kotlinx.coroutines.flow.FlowCollector

internal class SearchEventCollector(
    private val snackbarState: SnackbarHostState,
    private val navigator: NavHostController,
    private val noBuildsFoundText: String,
    private val nameTakenText: String,
    private val showSaveSearchDialogState: MutableState<Boolean>,
    private val showStartNewSearchDialogState: MutableState<Boolean>,
) : FlowCollector<SearchEvent> {
    /**
     * showSnackbar suspends until the snackbar is dismissed, so the next event is not handled
     * until then.
     */
    override suspend fun emit(value: SearchEvent) {
        when (value) {
            is SearchEvent.ShowError -> snackbarState.showSnackbar(value.error.message)
            is SearchEvent.SearchComplete -> {
                // Any count of zero or below shows the no-builds snackbar instead; resultCount 3
                // navigates to Route.LoadoutList.
                if (value.resultCount > 0) {
                    navigator.navigate(Route.LoadoutList)
                } else {
                    snackbarState.showSnackbar(noBuildsFoundText)
                }
            }
            is SearchEvent.SearchCancelled -> Unit
            is SearchEvent.SaveSucceeded -> showSaveSearchDialogState.value = false
            is SearchEvent.NameTaken -> snackbarState.showSnackbar(nameTakenText)
            is SearchEvent.BuildSaved -> Unit
            is SearchEvent.ConfirmBuildSearchSeed -> showStartNewSearchDialogState.value = true
        }
    }
}
