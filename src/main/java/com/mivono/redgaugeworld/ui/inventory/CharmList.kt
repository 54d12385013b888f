/*
 * Shows the charm inventory screen. It reads the view model's UI state, filters the charm catalog
 * in memory, and renders the result in an adaptive list or grid. Every chip, search and card
 * action is sent back to the view model as a call, and the view model publishes a new state. Error
 * events from the view model's separate events flow are shown in a snackbar. The bulk unlock and
 * lock actions apply only to the charms currently shown after filtering.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.LockOpen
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
import com.mivono.pebble.ChipBar
import com.mivono.pebble.ChipPicker
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.SearchTopBar
import com.mivono.pebble.ToggleChip
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.model.Charm
import com.mivono.redgaugeworld.ui.components.AdaptiveCatalog
import com.mivono.redgaugeworld.ui.components.AppErrorSnackbarHost
import com.mivono.redgaugeworld.ui.components.CatalogMetrics
import com.mivono.redgaugeworld.ui.components.CharmView
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.navigation.Route

/**
 * The view model comes from Hilt by default. A caller can pass its own instance, and the events
 * collector below restarts when it does.
 */
@Composable
fun CharmList(model: CharmListViewModel = hiltViewModel()) {
    // Kept so each picker option's label can be resolved with getString inside the optionLabel
    // lambda, where stringResource is not used.
    val appContext = LocalContext.current
    // Collection pauses while the lifecycle is below STARTED. Each new state recomposes the screen
    // and recomputes the filtered list.
    val state by model.uiState.collectAsStateWithLifecycle()
    val controller = LocalNavigator.current
    // Remembered so that messages sent from the events collector reach the same host that the
    // scaffold displays across recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on the model, so collection survives recomposition and restarts only for a new model
    // instance. Because showSnackbar suspends until the snackbar is dismissed, errors are shown
    // one at a time in the order they arrive.
    LaunchedEffect(model) {
        model.events.collect { event ->
            when (event) {
                is CharmListEvent.ShowError -> snackbarHostState.showSnackbar(event.error.message)
            }
        }
    }
    // Status, favorites and max-level filters, then a search over the charm name and its skill names.
    val displayed = remember(state) {
        // Only the matching text is trimmed, so a query of spaces alone counts as blank and every
        // charm passes the search test.
        val query = state.searchQuery.trim()
        // A charm is kept only when all four tests pass. The state sets are looked up by name,
        // while the search compares localized text. For example, with favorites on and the query
        // "ward", a favorite charm whose own name lacks the word is still kept if one of its
        // skills is named "Guard Ward", because the match ignores case.
        state.charms.filter { charm ->
            state.statusFilter.matches(charm.name in state.unlockedNames) &&
                (!state.showFavoritesOnly || charm.name in state.favoriteNames) &&
                (!state.showMaxLevelOnly || charm.name !in state.nonFinalCharmNames) &&
                (query.isBlank() ||
                    charm.localizedName.contains(query, ignoreCase = true) ||
                    charm.skills.any {
                        // Any single skill whose localized name matches is enough to keep the
                        // charm.
                        it.skill.localizedName.contains(query, ignoreCase = true)
                    })
        }
    }
    // Recomputed only when the filtered list changes. These names go to Unlock all and Lock all,
    // so hidden charms are never touched, and an empty result disables both menu items.
    val displayedNames = remember(displayed) { displayed.map { it.name } }

    MaterialBarsScaffold(
        topBar = {
            SearchTopBar(
                title = stringResource(R.string.inventory_charms),
                query = state.searchQuery,
                onQueryChange = model::onSearchQueryChange,
                modifier = it,
                onBack = remember(controller) { { controller.popBackStack() } },
                backContentDescription = stringResource(R.string.action_back),
                searchContentDescription = stringResource(R.string.action_search),
                clearSearchContentDescription = stringResource(R.string.action_clear_search),
                cancelLabel = stringResource(R.string.action_cancel),
                containerColor = Color.Transparent,
                actions = {
                    InventoryActionMenu(
                        listOf(
                            InventoryMenuAction(
                                label = stringResource(R.string.action_unlock_all),
                                onClick = { model.onUnlockAllCharms(displayedNames) },
                                icon = Icons.Outlined.LockOpen,
                                enabled = displayedNames.isNotEmpty(),
                            ),
                            InventoryMenuAction(
                                label = stringResource(R.string.action_lock_all),
                                onClick = { model.onLockAllCharms(displayedNames) },
                                icon = Icons.Outlined.Lock,
                                enabled = displayedNames.isNotEmpty(),
                            ),
                        ),
                    )
                },
            )
        },
        bottomBar = { hazeModifier ->
            ChipBar(hazeModifier) {
                // The chip label follows the current filter. The chip is highlighted only when the
                // filter is something other than All.
                ChipPicker(
                    label = stringResource(state.statusFilter.chipLabelRes),
                    options = EquipmentStatusFilter.entries,
                    optionLabel = { appContext.getString(it.labelRes) },
                    onSelected = model::onStatusFilterSelected,
                    selected = state.statusFilter != EquipmentStatusFilter.All,
                )
                // Toggling only updates state through the model. The list is then refiltered
                // because the displayed list is remembered against the state.
                ToggleChip(
                    label = stringResource(R.string.skills_favorites),
                    checked = state.showFavoritesOnly,
                    onCheckedChange = model::onFavoritesOnlyToggled,
                )
                // When on, the list drops every charm whose name is in nonFinalCharmNames.
                ToggleChip(
                    label = stringResource(R.string.charms_max_level),
                    checked = state.showMaxLevelOnly,
                    onCheckedChange = model::onMaxLevelOnlyToggled,
                )
            }
        },
        snackbarHost = { AppErrorSnackbarHost(snackbarHostState) },
    ) { topInset ->
        Box(Modifier.fillMaxSize()) {
            // Items are keyed by charm name, so a card keeps its identity while filtering adds or
            // removes its neighbours.
            AdaptiveCatalog(
                items = displayed,
                columns = CatalogMetrics.charmColumn,
                cardsAt = CatalogMetrics.charmCardsAt,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(top = topInset.calculateTopPadding(), bottom = 4.dp),
                key = { charm: Charm -> charm.name },
            ) { charm, isCard ->
                val unlocked = charm.name in state.unlockedNames
                // Unlock and favorite flags are read from the current state for each item on every
                // recomposition. They are not stored on the charm itself.
                val favorite = charm.name in state.favoriteNames
                // Cards get no extra padding, while list rows get asymmetric padding. The
                // selection mark represents the unlocked state. The craft action navigates with
                // the kind "charm" and the charm's name.
                CharmView(
                    charm = charm,
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(
                            if (isCard) Modifier
                            else Modifier.padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
                        ),
                    isSelected = unlocked,
                    onToggleSelected = { model.onCharmUnlockToggle(charm.name) },
                    isFavorite = favorite,
                    onToggleFavorite = { model.onCharmFavoriteToggle(charm.name) },
                    onCraftClick = { controller.navigate(Route.CraftDetail("charm", charm.name)) },
                    selectionLabel = stringResource(R.string.inventory_filter_unlocked),
                )
            }
            // isFiltered is true when any chip filter is active, separately from the search
            // query. With isLoaded, this lets the overlay tell an empty catalog from one
            // emptied by filtering.
            ListOverlay(
                isEmpty = displayed.isEmpty(),
                isLoaded = state.charms.isNotEmpty(),
                searchQuery = state.searchQuery,
                isFiltered = state.statusFilter != EquipmentStatusFilter.All ||
                    state.showFavoritesOnly || state.showMaxLevelOnly,
                emptyText = stringResource(R.string.inventory_no_charms),
                emptyIcon = { Icon(Icons.Outlined.Lock, contentDescription = null) },
            )
        }
    }
}
