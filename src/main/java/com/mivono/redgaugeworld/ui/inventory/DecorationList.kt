/*
 * Renders the decoration inventory screen from the state of a Hilt-provided view model. It filters
 * and sorts the decorations locally, then shows them in an adaptive catalog where each entry has a
 * count stepper, a favorite toggle and a link to its appraisal route. The top bar edits the search
 * query and runs bulk max or clear actions on the names that are currently visible. The bottom bar
 * edits the level, availability and favorites filters. Every user action goes back to the view
 * model, and the screen recomputes from the new state it emits.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddCircleOutline
import androidx.compose.material.icons.outlined.DeleteSweep
import androidx.compose.material.icons.outlined.Diamond
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.mivono.pebble.ChipBar
import com.mivono.pebble.ChipPicker
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.SearchTopBar
import com.mivono.pebble.Stepper
import com.mivono.pebble.ToggleChip
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.model.Decoration
import com.mivono.redgaugeworld.model.decorationDisplayComparator
import com.mivono.redgaugeworld.ui.components.AdaptiveCatalog
import com.mivono.redgaugeworld.ui.components.AppErrorSnackbarHost
import com.mivono.redgaugeworld.ui.components.CatalogMetrics
import com.mivono.redgaugeworld.ui.components.CraftInfoButton
import com.mivono.redgaugeworld.ui.components.DecorationView
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.navigation.Route

@Composable
fun DecorationList(
    viewModel: DecorationListViewModel = hiltViewModel(),
) {
    // Collection is lifecycle-aware, so state updates are not collected while the screen is below
    // the started state.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val navigator: NavHostController = LocalNavigator.current
    // Remembered so the same host, and any snackbar it is showing, survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }

    // The collector starts once per view model rather than on every recomposition. Because
    // showSnackbar suspends until dismissal, each later error waits for the current snackbar to
    // close.
    CollectDecorationListEvents(viewModel.events, snackbarHostState)

    // Keyed on the whole state, so any change recomputes the list, including a change to a single
    // count. All conditions must hold together. For example, the query "  gem " is trimmed to
    // "gem" and then matches a decoration whose name, or any of whose skills' names, contains it
    // in any case.
    val decorations = remember(state) {
        val query = state.searchQuery.trim()
        state.allDecorations.filter { decoration ->
            val count = state.counts[decoration.name] ?: 0
            // A name missing from counts is treated as zero, and the availability filter sees only
            // whether the count is positive. A null selectedLevel lets every slot level through.
            state.availabilityFilter.matches(count > 0) &&
                (!state.showFavoritesOnly || decoration.name in state.favoriteNames) &&
                (state.selectedLevel == null || decoration.slotLevel == state.selectedLevel) &&
                (
                    query.isBlank() ||
                        decoration.localizedName.contains(query, ignoreCase = true) ||
                        decoration.skills.any {
                            it.skill.localizedName.contains(query, ignoreCase = true)
                        }
                    )
        }.sortedWith(decorationDisplayComparator)
    }
    // The bulk actions receive only the filtered, displayed names, so "max all" and "clear all"
    // leave hidden decorations untouched. The list is empty when nothing matches, which disables
    // both actions.
    val sortedNames = remember(decorations) { decorations.map(Decoration::name) }

    // Each bar slot receives a modifier m from the scaffold and passes it on to the bar it builds.
    MaterialBarsScaffold(
        topBar = { m ->
            SearchTopBar(
                title = stringResource(R.string.inventory_decorations),
                query = state.searchQuery,
                onQueryChange = viewModel::onSearchQueryChange,
                onBack = { navigator.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
                searchContentDescription = stringResource(R.string.action_search),
                clearSearchContentDescription = stringResource(R.string.action_clear_search),
                cancelLabel = stringResource(R.string.action_cancel),
                modifier = m,
                actions = {
                    InventoryActionMenu(
                        listOf(
                            InventoryMenuAction(
                                label = stringResource(R.string.action_max_all),
                                onClick = { viewModel.onMaxAllDecorations(sortedNames) },
                                icon = Icons.Outlined.AddCircleOutline,
                                enabled = sortedNames.isNotEmpty(),
                            ),
                            InventoryMenuAction(
                                label = stringResource(R.string.action_clear_all),
                                onClick = { viewModel.onClearAllDecorations(sortedNames) },
                                icon = Icons.Outlined.DeleteSweep,
                                enabled = sortedNames.isNotEmpty(),
                            ),
                        ),
                    )
                },
                containerColor = Color.Transparent,
            )
        },
        bottomBar = { m ->
            DecorationFilterBar(
                state = state,
                decorations = state.allDecorations,
                onLevelSelected = viewModel::onLevelSelected,
                onAvailabilityFilterSelected = viewModel::onAvailabilityFilterSelected,
                onFavoritesOnlyToggled = viewModel::onFavoritesOnlyToggled,
                modifier = m,
            )
        },
        snackbarHost = { AppErrorSnackbarHost(snackbarHostState) },
    ) { padding ->
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The decoration name serves as the item key, the same key that counts and favorites
            // are looked up by. The top inset comes from the scaffold's padding so the first item
            // starts below the top bar.
            AdaptiveCatalog(
                items = decorations,
                key = { it.name },
                modifier = Modifier.fillMaxSize(),
                columns = CatalogMetrics.decorationColumn,
                cardsAt = CatalogMetrics.decorationCardsAt,
                contentPadding = PaddingValues(top = padding.calculateTopPadding(), bottom = 4.dp),
            ) { decoration, isCard ->
                val count = state.counts[decoration.name] ?: 0
                // Favorite status is keyed by decoration name, matching the toggle callback below.
                val isFavorite = decoration.name in state.favoriteNames
                // The stepper bounds each count to the range 0 to MAX_DECORATION_COUNT.
                // Incrementing is disabled at the cap and also clamped. Decrementing from 0 sends
                // 0 again instead of -1.
                DecorationView(
                    decoration = decoration,
                    isFavorite = isFavorite,
                    onToggleFavorite = { viewModel.onFavoriteToggle(decoration.name) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(
                            if (isCard) {
                                // Card layout adds no extra padding here.
                                Modifier
                            } else {
                                // Row layout gets its own insets because, unlike a card, it has no
                                // padding of its own.
                                Modifier.padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp)
                            },
                        ),
                    trailingContent = {
                        Stepper(
                            value = count,
                            canIncrease = count < DecorationListViewModel.MAX_DECORATION_COUNT,
                            decreaseLabel = stringResource(R.string.action_decrease_value, decoration.localizedName),
                            increaseLabel = stringResource(R.string.action_increase_value, decoration.localizedName),
                            onIncrement = { viewModel.onCountChange(decoration.name, (count + 1).coerceAtMost(DecorationListViewModel.MAX_DECORATION_COUNT)) },
                            onDecrement = { viewModel.onCountChange(decoration.name, (count - 1).coerceAtLeast(0)) },
                        )
                    },
                    craftContent = {
                        CraftInfoButton(
                            onClick = { navigator.navigate(Route.DecorationAppraisal(decoration.name)) },
                            contentDescription = stringResource(R.string.decoration_appraisal_sources),
                        )
                    },
                )
            }

            // Emptiness is judged on the filtered list, but loading is judged on the unfiltered
            // one. An empty source list therefore reads as not yet loaded. A loaded list that
            // filters down to nothing can show the empty state together with whether the search
            // query or a chip filter caused it.
            ListOverlay(
                isEmpty = decorations.isEmpty(),
                isLoaded = state.allDecorations.isNotEmpty(),
                searchQuery = state.searchQuery,
                isFiltered = state.availabilityFilter != AvailabilityStatusFilter.All ||
                    state.showFavoritesOnly ||
                    state.selectedLevel != null,
                emptyText = stringResource(R.string.inventory_no_decorations),
                emptyIcon = {
                    Icon(imageVector = Icons.Outlined.Diamond, contentDescription = null)
                },
            )
        }
    }
}

/**
 * Builds the chip row for level, availability and favorites filtering. It only reports selections
 * through its callbacks and keeps no state of its own, apart from the remembered level options.
 */
@Composable
private fun DecorationFilterBar(
    state: DecorationListUiState,
    decorations: List<Decoration>,
    onLevelSelected: (Int?) -> Unit,
    onAvailabilityFilterSelected: (AvailabilityStatusFilter) -> Unit,
    onFavoritesOnlyToggled: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The option-label lambdas are not composable, so they use the context instead of
    // stringResource.
    val context = LocalContext.current
    val allLevelsLabel = stringResource(R.string.inventory_filter_all)
    // A null entry stands for "all levels".
    val levels: List<Int?> = remember(decorations) {
        // Levels are listed in ascending order after the null entry. For example, slot levels 3,
        // 1, 3 and 2 give [null, 1, 2, 3].
        listOf(null) + decorations.map(Decoration::slotLevel).distinct().sorted()
    }
    // When no level is selected, the chip shows the generic level label rather than the "all"
    // label.
    val selectedLevelLabel = state.selectedLevel
        ?.let { context.getString(R.string.level_short, it) }
        ?: stringResource(R.string.skill_filter_level)

    ChipBar(modifier = modifier) {
        // The picker is disabled when only the null entry exists, for example before any
        // decorations have loaded.
        ChipPicker(
            selected = state.selectedLevel != null,
            label = selectedLevelLabel,
            options = levels,
            optionLabel = { level ->
                level?.let { context.getString(R.string.level_short, it) } ?: allLevelsLabel
            },
            onSelected = onLevelSelected,
            enabled = levels.size > 1,
        )

        // The options are every AvailabilityStatusFilter entry in declaration order, and the chip
        // counts as selected for any choice other than All.
        ChipPicker(
            selected = state.availabilityFilter != AvailabilityStatusFilter.All,
            label = stringResource(state.availabilityFilter.chipLabelRes),
            options = AvailabilityStatusFilter.entries,
            optionLabel = { context.getString(it.labelRes) },
            onSelected = onAvailabilityFilterSelected,
        )

        // The chip shows as checked from state and reports the new value only through the
        // callback.
        ToggleChip(
            checked = state.showFavoritesOnly,
            label = stringResource(R.string.skills_favorites),
            onCheckedChange = onFavoritesOnlyToggled,
        )
    }
}
