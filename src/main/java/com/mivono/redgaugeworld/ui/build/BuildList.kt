/*
 * Shows the saved builds as a searchable catalog driven by BuildListViewModel. The search text
 * lives in local saveable state and is pushed to the view model on every change. The screen draws
 * the filtered list, the EFA results and the favorites flag from uiState. One effect collects
 * one-off events, turning navigation requests into a BuildDetail route and errors into snackbars.
 * AdaptiveCatalog passes each build an isCard flag, BuildRow draws it, and ListOverlay gets the
 * empty and loading state on top.
 */
package com.mivono.redgaugeworld.ui.build

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Build
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.mivono.pebble.ChipBar
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.ListRow
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.SearchTopBar
import com.mivono.pebble.ToggleChip
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.engine.EFAResult
import com.mivono.redgaugeworld.model.Build
import com.mivono.redgaugeworld.ui.components.AdaptiveCatalog
import com.mivono.redgaugeworld.ui.components.CatalogMetrics
import com.mivono.redgaugeworld.ui.components.EFASummaryView
import com.mivono.redgaugeworld.ui.components.FavoriteButton
import com.mivono.redgaugeworld.ui.components.WeaponTypeIcon
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.navigation.Route

@Composable
fun BuildList(viewModel: BuildListViewModel = hiltViewModel()) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarState = remember { SnackbarHostState() }
    val controller = LocalNavigator.current

    // rememberSaveable keeps the query across configuration changes and process recreation. The
    // search bar reads this local value rather than uiState.searchQuery, so each keystroke shows
    // at once without a round trip through the view model.
    val searchQueryState = rememberSaveable { mutableStateOf("") }
    val onSearchQueryChange = remember(searchQueryState) {
        { query: String -> searchQueryState.value =
            query
        }
    }

    // The effect restarts on every query change and forwards only the latest text. It also runs
    // once on first composition, so a restored query reaches a freshly created view model.
    LaunchedEffect(searchQueryState.value) {
        viewModel.onSearchQueryChange(searchQueryState.value)
    }

    // Keyed on the view model, so collection starts once and restarts only if a different instance
    // is supplied. Events are handled one at a time, and showSnackbar suspends until the snackbar
    // is dismissed, so later events wait behind it.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is BuildListEvent.NavigateToBuild -> {
                    // The build id is turned into a string because BuildDetail takes a string
                    // argument.
                    controller.navigate(
                        Route.BuildDetail(event.id.toString())
                    )
                }
                is BuildListEvent.ShowError -> {
                    // The snackbar text comes straight from the error's message.
                    snackbarState.showSnackbar(event.error.message)
                }
            }
        }
    }
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            SearchTopBar(
                backContentDescription = stringResource(R.string.action_back),
                searchContentDescription = stringResource(R.string.action_search),
                clearSearchContentDescription = stringResource(R.string.action_clear_search),
                cancelLabel = stringResource(R.string.action_cancel),
                containerColor = Color.Transparent,
                title = stringResource(R.string.builds_title),
                query = searchQueryState.value,
                onQueryChange = onSearchQueryChange,
                modifier = hazeModifier,
            )
        },
        bottomBar = { hazeModifier ->
            ChipBar(modifier = hazeModifier) {
                // The method reference is remembered per view model, so the chip gets the same
                // callback object on every recomposition.
                ToggleChip(
                    label = stringResource(R.string.builds_favorites),
                    checked = uiState.showFavoritesOnly,
                    onCheckedChange = remember(viewModel) { viewModel::onShowFavoritesOnly },
                )
            }
        },
        snackbarHost = { SnackbarHost(snackbarState) },
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize()) {
            // Items are keyed by build.id, so per-item state follows its build when filtering or
            // reordering changes positions. The catalog's onClick maps a build to a handler
            // instead of running it. Only the scaffold's top padding is applied here, making room
            // for the top bar.
            AdaptiveCatalog(
                items = uiState.filteredBuilds,         // 已按搜索+收藏筛好
                columns = CatalogMetrics.armorColumn,
                cardsAt = CatalogMetrics.armorCardsAt,
                modifier = Modifier.fillMaxSize(),
                // 顶部留出顶栏 + chipBar 的高度
                contentPadding = PaddingValues(
                    top = paddingValues.calculateTopPadding(),
                    bottom = 4.dp,
                ),
                key = { build -> build.id },      // 稳定 key
                onClick = { build ->
                    {
                        viewModel.onBuildClick(build.id)
                    }
                },
                onDelete = { build -> viewModel.onDeleteBuild(build.id) },
                itemContent = { build, isCard ->
                    val result: EFAResult? = uiState.efaResults[build.id]
                    val onClick = remember(viewModel, build) { {
                        // These handlers are remembered per view model and build object, so a row
                        // keeps the same lambdas until a different Build value arrives for it.
                        viewModel.onBuildClick(build.id)
                    } }
                    val onFavoriteToggle = remember(
                        viewModel,
                        build
                    ) { {
                        viewModel.onFavoriteToggle(
                            build.id
                        )
                    } }
                    BuildRow(
                        build = build,
                        result = result,
                        onClick = onClick,
                        onFavoriteToggle = onFavoriteToggle,
                        inCard = isCard,
                    )
                },
            )
            // The overlay gets whether the filtered list is empty and whether loading has
            // finished. It also gets the current search query and the favorites-only flag.
            ListOverlay(
                isEmpty = uiState.filteredBuilds.isEmpty(),
                modifier = Modifier.padding(paddingValues),
                isLoaded = !uiState.isLoading,
                searchQuery = uiState.searchQuery,
                isFiltered = uiState.showFavoritesOnly,
                emptyText = stringResource(R.string.builds_empty),
                emptyIcon = { Icon(Icons.Outlined.Build, contentDescription = null) },
            )
        }
    }
}
/**
 * Draws one build: an optional weapon icon and the name, then an EFA summary when available, with
 * a favorite toggle at the end of the row.
 */
@Composable
private fun BuildRow(
    build: Build,
    result: EFAResult?,
    onClick: () -> Unit,
    onFavoriteToggle: () -> Unit,
    inCard: Boolean = false,
) {
    // In card mode the row adds no click modifier and no padding. The outer onClick handler is
    // attached only to plain rows, which get 16dp horizontal and 4dp vertical padding.
    ListRow(
        modifier = if (inCard) Modifier else Modifier.clickable(onClick = onClick),
        contentPadding = if (inCard) {
            PaddingValues(all = 0.dp)
        } else {
            PaddingValues(horizontal = 16.dp, vertical = 4.dp)
        },
    ) {
        // weight(1f) gives the text column all remaining width, which pushes FavoriteButton to the
        // row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 没有主武器就不画图标
                build.loadout.weapon?.let { weapon ->
                    WeaponTypeIcon(type = weapon.type, size = 24.dp, isAugmented = weapon.isAugmented)
                }
                Text(
                    text = build.name,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            // The summary appears only if uiState.efaResults had an entry for this build id.
            // Otherwise the row shows just the icon and name.
            result?.let { EFASummaryView(it) }

        }
        // The description joins the action string with the build name, for example "<add to
        // favorites text>: Sniper", so screen readers can tell the buttons on different rows
        // apart.
        FavoriteButton(
            isFavorite = build.isFavorite,
            onClick = onFavoriteToggle,
            contentDescription = stringResource(
                if (build.isFavorite) R.string.action_remove_from_favorites
                else R.string.action_add_to_favorites
            ) + ": ${build.name}"
        )            // 收藏
    }
}
