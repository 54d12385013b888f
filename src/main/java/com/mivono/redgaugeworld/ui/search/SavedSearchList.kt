/*
 * Holds the saved-state key for a picked search and the screen listing the saved searches. A tap
 * goes through the view model as a Select event; the screen then writes the id into the previous
 * back-stack entry's saved state and pops. An end-to-start swipe asks the view model to delete the
 * search, and the row disappears when the observed list updates. Errors arrive as events and
 * appear in a snackbar. ListOverlay covers the list with its empty state.
 */
package com.mivono.redgaugeworld.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FolderOpen
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.data.repository.StoredSearch
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator

/**
 * The chosen search's id is left under this key, as a string, in the previous screen's saved
 * state, like [PICKED_BUILD_ID_KEY].
 */
const val PICKED_SEARCH_ID_KEY = "picked_search_id"

/**
 * The saved searches: a tap loads one into the search form and goes back; a swipe deletes one.
 */
@Composable
fun SavedSearchList(viewModel: SavedSearchListViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val navigator = LocalNavigator.current
    val snackbarState = remember { SnackbarHostState() }

    // Keyed on the view model, so the event collector starts once for the screen's composition.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is SavedSearchListEvent.Select -> {
                    // Written before popping, while the previous entry is still the search form.
                    navigator.previousBackStackEntry?.savedStateHandle?.set(PICKED_SEARCH_ID_KEY, event.id.toString())
                    // Without a previous entry the id is dropped, but the screen still pops.
                    navigator.popBackStack()
                }
                is SavedSearchListEvent.ShowError -> snackbarState.showSnackbar(event.error.message)
            }
        }
    }

    MaterialBarsScaffold(
        topBar = { barModifier ->
            PebbleTopBar(
                title = stringResource(R.string.search_saved_searches),
                modifier = barModifier,
                onBack = { navigator.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
            )
        },
        snackbarHost = { SnackbarHost(snackbarState) },
    ) { contentPadding ->
        Box(Modifier.fillMaxSize()) {
            // Only the top padding goes to the list; the overlay gets the full content padding.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(top = contentPadding.calculateTopPadding()),
            ) {
                // Keyed by id, so each row's remembered swipe state stays with its own search when
                // a row is removed or the order changes.
                items(state.searches, key = { it.id }) { search ->
                    SavedSearchRow(
                        search = search,
                        onClick = { viewModel.onSelect(search.id) },
                        onDelete = { viewModel.onDelete(search.id) },
                    )
                    // A divider follows every row, including the last.
                    HorizontalDivider()
                }
            }
            // isLoaded turns true after the first list arrives or after an error, since the view
            // model clears isLoading in both cases.
            ListOverlay(
                isEmpty = state.searches.isEmpty(),
                isLoaded = !state.isLoading,
                modifier = Modifier.padding(contentPadding),
                emptyText = stringResource(R.string.search_no_saved_searches),
                emptyIcon = { Icon(Icons.Outlined.FolderOpen, contentDescription = null) },
            )
        }
    }
}

/**
 * A single saved search row: tapping it selects the search, and an end-to-start swipe deletes it.
 */
@Composable
private fun SavedSearchRow(search: StoredSearch, onClick: () -> Unit, onDelete: () -> Unit) {
    val dismissState = rememberSwipeToDismissBoxState()
    // Only the end-to-start swipe deletes; the row is gone once the list updates.
    LaunchedEffect(dismissState.currentValue) {
        // The effect is keyed on the settled value, so one swipe calls onDelete once rather than
        // on every recomposition.
        if (dismissState.currentValue == SwipeToDismissBoxValue.EndToStart) onDelete()
    }
    // Start-to-end dismissal is disabled, so only the delete direction can settle.
    SwipeToDismissBox(
        state = dismissState,
        enableDismissFromStartToEnd = false,
        backgroundContent = swipeDeleteBackground,
    ) {
        // The background makes the row opaque over the swipe background. clickable sits before
        // padding, so the whole padded row is tappable.
        Text(
            text = search.name,
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 14.dp),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
