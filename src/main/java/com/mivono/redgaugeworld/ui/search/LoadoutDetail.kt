/*
 * Shows one search result from LoadoutDetailViewModel: an EFA summary when one was computed, then
 * the loadout, whose pieces can be excluded. One-off events from the view model drive the snackbar
 * and close the save dialog. saveName is the only local state: null hides the dialog, and a string
 * shows it with that text. Exclusion calls go to the view model, while the excluded state is read
 * from the ui state, so a change made here redraws the pieces.
 */
package com.mivono.redgaugeworld.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Save
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.ui.build.BuildContentView
import com.mivono.redgaugeworld.model.ExclusionHandler
import com.mivono.redgaugeworld.ui.components.EFASummaryView
import com.mivono.redgaugeworld.ui.components.NamedSaveDialog
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.navigation.Route

/**
 * One search result: its EFA (→ EFADetail) and the loadout, whose pieces can be excluded from the
 * search; the save action stores it as a build.
 */
@Composable
fun LoadoutDetail(viewModel: LoadoutDetailViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val navigator = LocalNavigator.current
    // Remembered so the same host survives recomposition; both the event collector and the
    // scaffold's SnackbarHost use it.
    val snackbarState = remember { SnackbarHostState() }
    // After a confirm the dialog stays open until BuildSaved clears this. A name-taken error only
    // shows a snackbar, so the user can edit the name or choose to replace.
    var saveName by remember { mutableStateOf<String?>(null) }
    // Resolved here because stringResource is composable and cannot be called inside the
    // LaunchedEffect coroutine below.
    val savedText = stringResource(R.string.common_saved)

    // Keyed on the view model, so one collector runs for as long as the screen is composed and
    // restarts only if the instance changes.
    LaunchedEffect(viewModel) {
        // showSnackbar suspends until the snackbar is dismissed, so events are handled one at a
        // time and a later one waits.
        viewModel.events.collect { event ->
            when (event) {
                is LoadoutDetailEvent.ShowError -> snackbarState.showSnackbar(event.error.message)
                LoadoutDetailEvent.BuildSaved -> {
                    // The dialog is closed before the snackbar, which would otherwise keep it open
                    // for the snackbar's whole duration.
                    saveName = null
                    snackbarState.showSnackbar(savedText)
                }
                // This build has no in-app review library to hand the request to.
                LoadoutDetailEvent.RequestReview -> Unit
            }
        }
    }

    MaterialBarsScaffold(
        topBar = { barModifier ->
            PebbleTopBar(
                title = state.searchName ?: stringResource(R.string.search_results),
                modifier = barModifier,
                onBack = { navigator.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
                actions = {
                    IconButton(onClick = { saveName = state.searchName.orEmpty() }, enabled = state.loadout != null) {
                        // The button is enabled only once the loadout is in the state. A tap opens
                        // the dialog prefilled with the search's name, or with an empty name when
                        // the search had none.
                        Icon(Icons.Outlined.Save, contentDescription = stringResource(R.string.build_save))
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarState) },
    ) { contentPadding ->
        val loadout = state.loadout ?: return@MaterialBarsScaffold
        // Only the scaffold's top padding is applied, and the body is skipped entirely while the
        // state has no loadout.
        Column(
            Modifier.verticalScroll(rememberScrollState()).padding(top = contentPadding.calculateTopPadding()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Present only when the view model computed a result, which needs both the loadout and
            // the search's EFA config; the section is titled with that config's name.
            state.efaResult?.let { result ->
                Section(title = state.efaConfigName) {
                    item {
                        // clickable comes before padding, so the padded area also responds. The
                        // tap opens EFADetail with the same index, and that screen recomputes the
                        // result from the session itself.
                        EFASummaryView(
                            result = result,
                            modifier = Modifier
                                .clickable { navigator.navigate(Route.EFADetail(state.index)) }
                                .padding(16.dp),
                        )
                    }
                }
            }
            // Exclusions are read from the state, so the pieces redraw when one changes.
            BuildContentView(
                loadout = loadout,
                maxSharpnessTotal = state.maxSharpnessTotal,
                isInteractive = true,
                gameDb = viewModel.gameDb,
                exclusionHandler = ExclusionHandler(
                    isLocked = viewModel::isLocked,
                    isExcluded = state.exclusions::isExcluded,
                    exclude = viewModel::onExclude,
                    unexclude = viewModel::onUnexclude,
                ),
            )
        }
    }

    // nameTaken compares the trimmed name, as the view model saves it, against the saved builds'
    // names. Confirm passes the dialog's replace choice through, and the dialog closes only on
    // BuildSaved.
    saveName?.let { name ->
        NamedSaveDialog(
            title = stringResource(R.string.build_save),
            name = name,
            onNameChange = { saveName = it },
            nameTaken = name.trim() in state.buildNames,
            onDismiss = { saveName = null },
            onConfirm = { replace -> viewModel.onSaveAsBuild(name, replaceExisting = replace) },
        )
    }
}
