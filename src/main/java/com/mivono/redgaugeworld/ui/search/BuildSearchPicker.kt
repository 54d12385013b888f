/*
 * A Compose screen where the user searches for a build and picks one, then hands the chosen id
 * back to the screen beneath it. It collects the view model's UI state (query, filtered list,
 * loading flag) and forwards query edits and row taps to the view model. One-shot events from the
 * view model produce the result. A selection stores the id in the previous back stack entry's
 * saved state and pops this screen, while an error shows a snackbar.
 */
package com.mivono.redgaugeworld.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Inbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.SearchTopBar
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.model.Build
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator

/**
 * Key under which the picked id is stored, as a String, in the previous entry's saved state; any
 * reader must use this key and read a String.
 */
const val PICKED_BUILD_ID_KEY = "picked_build_id"

@Composable
fun BuildSearchPicker(
  viewModel: BuildSearchPickerViewModel = hiltViewModel(),
) {
  // Lifecycle-aware collection pauses state updates while the screen is below STARTED.
  val state by viewModel.uiState.collectAsStateWithLifecycle()
  // Remembered so the events collector and the SnackbarHost share one host across recompositions.
  val snackbarState = remember { SnackbarHostState() }
  val navigator = LocalNavigator.current

  // Keyed on the view model, so the collector restarts only if the instance changes. Because
  // showSnackbar suspends, later events wait until the current snackbar is dismissed.
  LaunchedEffect(viewModel) {
    viewModel.events.collect { event ->
      when (event) {
        is BuildSearchPickerEvent.SelectBuild -> {
          // 写入前一个屏的 savedStateHandle。
          navigator.previousBackStackEntry?.savedStateHandle?.set(
            PICKED_BUILD_ID_KEY,
            event.id.toString(),
          )
          // The id is set before popping, so the previous entry already holds it when it returns.
          // If there is no previous entry, the safe calls skip the write and only the pop happens.
          navigator.popBackStack()
        }
        is BuildSearchPickerEvent.ShowError -> snackbarState.showSnackbar(event.error.message)
      }
    }
  }

  MaterialBarsScaffold(
    topBar = { hazeModifier ->
      SearchTopBar(
        title = stringResource(R.string.search_choose_build),
        query = state.searchQuery,
        onQueryChange = viewModel::onSearchQueryChange,
        modifier = hazeModifier,
        onBack = { navigator.popBackStack() },
        backContentDescription = stringResource(R.string.action_back),
        searchContentDescription = stringResource(R.string.action_search),
        clearSearchContentDescription = stringResource(R.string.action_clear_search),
        cancelLabel = stringResource(R.string.action_cancel),
        containerColor = Color.Transparent,
      )
    },
    snackbarHost = { SnackbarHost(snackbarState) },
  ) { contentPadding ->
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
      LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(top = contentPadding.calculateTopPadding()),
      ) {
        // Build ids serve as stable keys, so rows keep their identity as the filter changes. Ids
        // must be unique in the list, or LazyColumn throws.
        items(state.filteredBuilds, key = { it.id }) { build ->
          BuildSearchPickerRow(build = build, onClick = { viewModel.onBuildClick(build.id) })
          HorizontalDivider()
        }
      }
      // Drawn after the list inside the Box, so it sits above it; isLoaded is the inverse of the
      // loading flag.
      ListOverlay(
        isEmpty = state.filteredBuilds.isEmpty(),
        modifier = Modifier.padding(contentPadding),
        isLoaded = !state.isLoading,
        searchQuery = state.searchQuery,
        emptyText = stringResource(R.string.builds_empty),
        emptyIcon = { Icon(Icons.Outlined.Inbox, contentDescription = null) },
      )
    }
  }
}

@Composable
private fun BuildSearchPickerRow(
  build: Build,
  onClick: () -> Unit,
) {
  // Clickable comes before padding, so the whole padded full-width row responds to taps.
  Text(
    text = build.name,
    modifier =
      Modifier
        .fillMaxWidth()
        .clickable(onClick = onClick)
        .padding(horizontal = 16.dp, vertical = 14.dp),
    style = MaterialTheme.typography.bodyLarge,
  )
}
