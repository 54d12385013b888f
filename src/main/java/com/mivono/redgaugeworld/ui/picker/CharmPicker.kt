/*
 * Shows a searchable, filterable multi-select list of the inventory's charms and hands the chosen
 * names back to the previous navigation entry. Selection lives in a snapshot map keyed by charm
 * name. It is seeded once from the previous entry's saved state. Every change goes through
 * setSelected, selectAll or deselectAll, which change the map and then call publishSelected to
 * write the whole selection back as JSON. The view model supplies inventory, favorites and loading
 * state, and its error events are shown in a snackbar.
 */
package com.mivono.redgaugeworld.ui.picker

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController

import com.mivono.pebble.ChipBar
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.SearchTopBar
import com.mivono.pebble.ToggleChip
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.data.share.shareJson
import com.mivono.redgaugeworld.model.Charm
import com.mivono.redgaugeworld.ui.components.AdaptiveCatalog
import com.mivono.redgaugeworld.ui.components.AppErrorSnackbarHost
import com.mivono.redgaugeworld.ui.components.CatalogMetrics
import com.mivono.redgaugeworld.ui.components.CharmView
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * 護石多選頁：選中的 key 是護石 [Charm.name]。
 *
 * `picker_manual_charm_locks` 存放目前已選護石名稱的 JSON 陣列，每次變更都寫回前一頁。
 * 進入時的初始勾選優先讀 `picker_manual_charm_locks_seed`；Back 直接返回。
 */
@Composable
fun CharmPicker(viewModel: CharmPickerViewModel = hiltViewModel()) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val controller: NavHostController = LocalNavigator.current
    val snackbarHostState = remember { SnackbarHostState() }
    // Computed once for the screen's lifetime. If neither key is present, or the stored string is
    // not a valid JSON string array, runCatching and getOrNull turn the result into null, and
    // orEmpty then starts the screen with nothing selected instead of failing.
    val initial = remember {
        // 優先讀「選取起始 seed」做本頁進入時的初始勾選，沒有才沿用既有的 picker_manual_charm_locks。
        val previous = controller.previousBackStackEntry?.savedStateHandle
        val seedKey = "picker_manual_charm_locks_seed"
        val current = previous?.let {
            it.get<String>(seedKey) ?: it.get<String>("picker_manual_charm_locks")
        }
        current
            ?.runCatching { shareJson.decodeFromString(ListSerializer(String.serializer()), this) }
            ?.getOrNull()
            .orEmpty()
    }
    // Only true entries are ever stored, because deselecting removes the key. The map's key set is
    // therefore exactly the current selection.
    val selected = remember(initial) {
        mutableStateMapOf<String, Boolean>().apply { initial.forEach { put(it, true) } }
    }
    var query by remember { mutableStateOf("") }
    var showSelectedOnly by remember { mutableStateOf(false) }
    var showFavoritesOnly by remember { mutableStateOf(false) }

    // Keyed on the view model, so collection restarts only for a different instance. showSnackbar
    // suspends until the snackbar is dismissed, so errors are shown one after another.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is CharmPickerEvent.ShowError -> snackbarHostState.showSnackbar(event.error.message)
            }
        }
    }

    // While inventory is still null the list is empty. ListOverlay uses isLoading to tell this
    // apart from a truly empty inventory.
    val charms = uiState.inventory?.charms.orEmpty()
    val normalizedQuery = query.trim()
    // selected.toMap() passes a fresh copy as the key, so toggling a charm recomputes the filter
    // when "selected only" is on. The live map would always compare equal to itself and never
    // trigger a recompute.
    val visible = remember(charms, showSelectedOnly, showFavoritesOnly, selected.toMap(), uiState.favoriteNames, query) {
        charms.filter { charm ->
            if (showSelectedOnly && selected[charm.name] != true) return@filter false
            if (showFavoritesOnly && charm.name !in uiState.favoriteNames) return@filter false
            normalizedQuery.isBlank() ||
                charm.localizedName.contains(normalizedQuery, ignoreCase = true) ||
                charm.skills.any { skillLevel -> skillLevel.skill.localizedName.contains(normalizedQuery, ignoreCase = true) }
        }
    }

    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            SearchTopBar(
                query = query,
                onQueryChange = { query = it },
                modifier = hazeModifier,
                onBack = { controller.popBackStack() },
                title = stringResource(R.string.picker_select_charm),
                placeholder = stringResource(R.string.search_placeholder),
                backContentDescription = stringResource(R.string.action_back),
                searchContentDescription = stringResource(R.string.action_search),
                clearSearchContentDescription = stringResource(R.string.action_clear_search),
                cancelLabel = stringResource(R.string.action_cancel),
                containerColor = Color.Transparent,
                actions = {
                    PickerSelectionOverflowMenu(
                        hasVisibleItems = visible.isNotEmpty(),
                        onSelectAll = { visible.selectAll(selected, controller) },
                        onDeselectAll = { visible.deselectAll(selected, controller) },
                    )
                },
            )
        },
        bottomBar = { hazeModifier ->
            ChipBar(hazeModifier) {
                ToggleChip(
                    label = stringResource(R.string.common_selected),
                    checked = showSelectedOnly,
                    onCheckedChange = { showSelectedOnly = it },
                )
                ToggleChip(
                    label = stringResource(R.string.skills_favorites),
                    checked = showFavoritesOnly,
                    onCheckedChange = { showFavoritesOnly = it },
                )
            }
        },
        snackbarHost = { AppErrorSnackbarHost(snackbarHostState) },
    ) { contentPadding ->
        Box(modifier = Modifier.fillMaxSize()) {
            // Items are keyed by name, so per-item state follows the charm as the filtered list
            // changes. This relies on names being unique, as the selection map also does.
            AdaptiveCatalog(
                items = visible,
                columns = CatalogMetrics.charmColumn,
                cardsAt = CatalogMetrics.charmCardsAt,
                contentPadding = PaddingValues(top = contentPadding.calculateTopPadding(), bottom = 4.dp),
                modifier = Modifier.fillMaxSize(),
                key = { it.name },
            ) { charm, isCard ->
                val isSelected = selected[charm.name] == true
                CharmView(
                    charm = charm,
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(if (isCard) Modifier else Modifier.padding(start = 16.dp, end = 4.dp, top = 8.dp, bottom = 8.dp)),
                    isSelected = isSelected,
                    onToggleSelected = {
                        selected.setSelected(controller, charm.name, !isSelected)
                    },
                    isFavorite = uiState.favoriteNames.contains(charm.name),
                    onToggleFavorite = {
                        viewModel.onFavoriteToggle(charm.name)
                    },
                )
            }
            // isFiltered and searchQuery let the overlay tell an empty result caused by filtering
            // apart from an inventory with no charms.
            ListOverlay(
                isEmpty = visible.isEmpty(),
                isLoaded = !uiState.isLoading,
                searchQuery = query,
                isFiltered = showSelectedOnly || showFavoritesOnly,
                emptyText = stringResource(R.string.inventory_no_charms),
                emptyIcon = { Icon(Icons.Outlined.Info, contentDescription = null) },
            )
        }
    }
}

/**
 * The list order follows the map's iteration order. When there is no previous back stack entry,
 * the write is skipped without error.
 */
private fun SnapshotStateMap<String, Boolean>.publishSelected(controller: NavHostController) {
    val names = filterValues { it }.keys.toList()
    val payload = shareJson.encodeToString(ListSerializer(String.serializer()), names)
    // 每次變更都把全量「目前已選」寫回前一頁。
    controller.previousBackStackEntry?.savedStateHandle?.set("picker_manual_charm_locks", payload)
}

private fun SnapshotStateMap<String, Boolean>.setSelected(
    controller: NavHostController,
    name: String,
    selected: Boolean,
) {
    // Deselection removes the key rather than storing false, which keeps the map equal to the
    // selected set.
    if (selected) put(name, true) else remove(name)
    publishSelected(controller)
}

private fun List<Charm>.selectAll(selected: SnapshotStateMap<String, Boolean>, controller: NavHostController) {
    // Selecting an already-selected charm rewrites true and changes nothing. The result is
    // published once after the whole batch rather than once per charm.
    forEach { selected[it.name] = true }
    selected.publishSelected(controller)
}

private fun List<Charm>.deselectAll(selected: SnapshotStateMap<String, Boolean>, controller: NavHostController) {
    // Removing a name that is not in the map does nothing. The result is published once after all
    // the removals.
    forEach { selected.remove(it.name) }
    selected.publishSelected(controller)
}
