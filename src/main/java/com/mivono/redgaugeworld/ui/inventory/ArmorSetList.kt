/*
 * Shows the armor set inventory as a searchable, filterable catalog in which each set can be
 * unlocked or favorited as a whole or piece by piece. The view model's UI state is read here,
 * filtered by rank, status, excluded and favorite settings, then handed to armorSetListEntries
 * with the search query to build the displayed entries. Every toggle, filter and bulk action is
 * sent back to the view model rather than changed locally. The names of the sets currently shown
 * drive the unlock-all and lock-all actions, and lock-all runs only after a confirmation dialog.
 * ArmorSetRow renders a set's header and its part icons, and it derives the same unlocked and
 * excluded flags that the filter uses.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.LockOpen
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.AdaptiveContentHeader
import com.mivono.pebble.ChipBar
import com.mivono.pebble.ChipPicker
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.SearchTopBar
import com.mivono.pebble.ToggleChip
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.model.Armor
import com.mivono.redgaugeworld.model.ArmorPart
import com.mivono.redgaugeworld.model.ArmorRank
import com.mivono.redgaugeworld.model.ArmorSet
import com.mivono.redgaugeworld.ui.components.AdaptiveCatalog
import com.mivono.redgaugeworld.ui.components.AppErrorSnackbarHost
import com.mivono.redgaugeworld.ui.components.ArmorPartIcon
import com.mivono.redgaugeworld.ui.components.ArmorView
import com.mivono.redgaugeworld.ui.components.CatalogMetrics
import com.mivono.redgaugeworld.ui.components.EquipmentActions
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.navigation.Route

@Composable
fun ArmorSetList(viewModel: ArmorSetListViewModel = hiltViewModel()) {
    // Lifecycle-aware collection, so updates from the view model only recompose the screen while
    // it is at least started.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The context is used later to resolve status option labels inside the optionLabel lambda,
    // where stringResource cannot be called.
    val context = LocalContext.current
    val nav = LocalNavigator.current
    // Remembered so the same host keeps its queued snackbars across recompositions; the event
    // collector and the scaffold's snackbar slot both use it.
    val snackbarHostState = remember { SnackbarHostState() }
    // Held with remember, so an open lock-all dialog survives recomposition but not recreation of
    // the activity.
    var showLockAllDialog by remember { mutableStateOf(false) }

    // Event collection starts once per view model and restarts only if the instance changes.
    CollectArmorSetListEvents(viewModel.events, snackbarHostState)

    // Filtered and searched entries, rebuilt whenever the UI state changes.
    val displayEntries = remember(state) {
        // A set is kept only if every active filter passes; a null selectedRank or a false toggle
        // disables that filter.
        val filteredSets = state.armorSets.filter { set ->
            val armors = state.armorsBySetName[set.name].orEmpty()
            // A set with no armors in armorsBySetName counts as having nothing unlocked.
            val anyUnlocked = armors.any { it.name in state.unlockedNames }
            // Excluded means partly unlocked: with 5 pieces of which 3 are unlocked, anyUnlocked
            // and anyExcluded are both true; with 0 or 5 unlocked, anyExcluded is false.
            val anyExcluded = anyUnlocked && armors.any { it.name !in state.unlockedNames }
            (state.selectedRank == null || set.rank == state.selectedRank) &&
                state.statusFilter.matches(anyUnlocked) &&
                (!state.showExcludedOnly || anyExcluded) &&
                (!state.showFavoritesOnly || set.name in state.favoriteSetNames)
        }
        // Search is applied after filtering, so the query only narrows sets that already passed
        // the chips.
        armorSetListEntries(filteredSets, state.searchQuery)
    }

    // Bulk actions target exactly the sets currently visible, not the whole catalog.
    val setNames = remember(displayEntries) {
        // distinct is needed because one set can contribute several entries, for example its set
        // row plus piece rows, and each entry carries its set.
        displayEntries.map { it.set.name }.distinct()
    }

    // The scaffold passes a modifier to each bar, and each bar forwards it unchanged.
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            SearchTopBar(
                title = stringResource(R.string.inventory_armor_sets),
                query = state.searchQuery,
                onQueryChange = viewModel::onSearchQueryChange,
                modifier = hazeModifier,
                onBack = { nav.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
                searchContentDescription = stringResource(R.string.action_search),
                clearSearchContentDescription = stringResource(R.string.action_clear_search),
                cancelLabel = stringResource(R.string.action_cancel),
                containerColor = Color.Transparent,
            ) {
                // Both bulk actions are disabled when no set is visible, so neither ever runs with
                // an empty name list.
                InventoryActionMenu(
                    actions = listOf(
                        InventoryMenuAction(
                            stringResource(R.string.action_unlock_all),
                            { viewModel.onUnlockAllSets(setNames) },
                            Icons.Outlined.LockOpen,
                            setNames.isNotEmpty(),
                        ),
                        InventoryMenuAction(
                            stringResource(R.string.action_lock_all),
                            { showLockAllDialog = true },
                            Icons.Outlined.Lock,
                            setNames.isNotEmpty(),
                        ),
                    ),
                )
            }
        },
        bottomBar = { hazeModifier ->
            ChipBar(modifier = hazeModifier) {
                // Resolved here, because the optionLabel lambda is not a composable context.
                val allLabel = stringResource(R.string.inventory_filter_all)
                // Rank picker
                ChipPicker(
                    label = state.selectedRank?.let { state.rankDisplayNames[it] } ?: stringResource(R.string.inventory_filter_rank),
                    options = listOf<ArmorRank?>(null) + ArmorRank.entries,
                    optionLabel = { rank ->
                        rank?.let { state.rankDisplayNames[it] ?: it.rawValue }
                            ?: allLabel
                    },
                    onSelected = viewModel::onSelectedRankChange,
                    selected = state.selectedRank != null,
                )
                // Status picker
                ChipPicker(
                    label = stringResource(state.statusFilter.chipLabelRes),
                    options = EquipmentStatusFilter.entries,
                    optionLabel = { context.getString(it.labelRes) },
                    onSelected = viewModel::onStatusFilterChange,
                    selected = state.statusFilter != EquipmentStatusFilter.All,
                )
                // When on, only sets with some but not all pieces unlocked remain, matching
                // anyExcluded above.
                ToggleChip(
                    checked = state.showExcludedOnly,
                    label = stringResource(R.string.inventory_filter_excluded),
                    onCheckedChange = viewModel::onShowExcludedOnlyToggle,
                )
                // Filters by set favorites (favoriteSetNames), not by individual armor favorites.
                ToggleChip(
                    checked = state.showFavoritesOnly,
                    label = stringResource(R.string.skills_favorites),
                    onCheckedChange = viewModel::onShowFavoritesOnlyToggle,
                )
            }
        },
        snackbarHost = { AppErrorSnackbarHost(snackbarHostState) },
    ) { contentPadding ->
        Box(modifier = Modifier.fillMaxSize()) {
            // Entries are keyed by their own key, so set rows and piece rows keep stable identity
            // as filters change.
            AdaptiveCatalog(
                items = displayEntries,
                columns = CatalogMetrics.armorColumn,
                cardsAt = CatalogMetrics.armorCardsAt,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    top = contentPadding.calculateTopPadding(),
                    bottom = 4.dp,
                ),
                key = { it.key },
                onClick = { entry ->
                    if (entry is ArmorSetListEntry.SetRow) {
                        { nav.navigate(Route.ArmorSetDetail(entry.set.name)) }
                    } else {
                        // Piece rows get no catalog-level click; their actions come from
                        // ArmorView's own controls.
                        null
                    }
                },
            ) { entry, inCard ->
                when (entry) {
                    is ArmorSetListEntry.SetRow -> {
                        // Captured in a local so the navigation and toggle lambdas refer to this
                        // entry's set.
                        val set = entry.set
                        // The full UI state is passed so the row can work out its own unlocked,
                        // excluded and favorite flags.
                        ArmorSetRow(
                            armorSet = set,
                            uiState = state,
                            onClick = { nav.navigate(Route.ArmorSetDetail(set.name)) },
                            onFavoriteToggle = {
                                viewModel.onArmorSetFavoriteToggle(set.name)
                            },
                            onUnlockedToggle = {
                                viewModel.onArmorSetUnlockedToggle(set.name)
                            },
                            inCard = inCard,
                        )
                    }
                    is ArmorSetListEntry.PieceRow -> {
                        // A piece's unlocked and favorite states come from the per-armor name
                        // sets, separate from the set-level favorites.
                        val armor = entry.armor
                        // For a piece row, "selected" means unlocked, and tapping the selection
                        // toggles that armor's unlock.
                        val isUnlocked = armor.name in state.unlockedNames
                        val isFavorite = armor.name in state.favoriteArmorNames
                        // Outside a card the piece row gets the same padding as a set row, so both
                        // line up in list mode.
                        ArmorView(
                            armor = armor,
                            modifier = Modifier
                                .fillMaxWidth()
                                .then(
                                    if (inCard) Modifier
                                    else Modifier.padding(start = 16.dp, end = 4.dp, top = 8.dp, bottom = 8.dp),
                                ),
                            isSelected = isUnlocked,
                            onToggleSelected = { viewModel.onArmorUnlockToggle(armor.name) },
                            isFavorite = isFavorite,
                            onToggleFavorite = { viewModel.onArmorFavoriteToggle(armor.name) },
                            onCraftClick = { nav.navigate(Route.CraftDetail(kind = "armor", name = armor.name)) },
                        )
                    }
                }
            }

            // The overlay gets both the search query and a combined filter flag, so an empty
            // result can be told apart from an empty catalog. isFiltered is true when any of the
            // four chip filters is active.
            ListOverlay(
                isEmpty = displayEntries.isEmpty(),
                isLoaded = !state.isLoading,
                searchQuery = state.searchQuery,
                isFiltered = state.selectedRank != null ||
                    state.statusFilter != EquipmentStatusFilter.All ||
                    state.showExcludedOnly ||
                    state.showFavoritesOnly,
                emptyText = stringResource(R.string.inventory_no_armor_sets),
                emptyIcon = {
                    ArmorSetListEmptyContent()
                },
            )
        }
    }

    // Lock-all confirmation dialog
    if (showLockAllDialog) {
        // Dismissing the dialog or pressing cancel only closes it; nothing is locked.
        AlertDialog(
            onDismissRequest = { showLockAllDialog = false },
            title = {
                ArmorSetListDialogTitle()
            },
            confirmButton = {
                TextButton(onClick = {
                    showLockAllDialog = false
                    viewModel.onLockAllSets(setNames)
                }) {
                    // The dialog is closed before onLockAllSets is called, and that call uses the
                    // setNames visible when confirm is pressed.
                    ArmorSetListDialogConfirmText()
                }
            },
            dismissButton = {
                TextButton(onClick = { showLockAllDialog = false }) {
                    ArmorSetListDialogDismissText()
                }
            },
        )
    }
}

/**
 * Renders one set as a header with set-level actions above a row of part icons. It recomputes
 * anyUnlocked and anyExcluded from uiState the same way the list filter does, so the markers match
 * the filters. Outside a card, the row itself is clickable and padded; inside a card, it adds
 * neither, and opening the set relies on the catalog's onClick for SetRow entries. Toggles are
 * passed in as callbacks, so the row changes no state of its own.
 */
@Composable
fun ArmorSetRow(
    armorSet: ArmorSet,
    uiState: ArmorSetListUiState,
    onClick: () -> Unit,
    onFavoriteToggle: () -> Unit,
    onUnlockedToggle: () -> Unit,
    inCard: Boolean = false,
) {
    // A set name with no armors gives an empty list, which makes both flags false and every part
    // icon dimmed.
    val armors = uiState.armorsBySetName[armorSet.name].orEmpty()
    val anyUnlocked = armors.any { it.name in uiState.unlockedNames }
    val anyExcluded = anyUnlocked && armors.any { it.name !in uiState.unlockedNames }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (!inCard) Modifier.clickable(onClick = onClick) else Modifier)
            .then(
                if (inCard) Modifier
                else Modifier.padding(start = 16.dp, end = 4.dp, top = 8.dp, bottom = 8.dp),
            ),
        verticalArrangement = Arrangement.spacedBy(0.dp),
    ) {
        // Header with the excluded marker and the shared equipment actions.
        AdaptiveContentHeader(
            title = armorSet.localizedName,
            trailing = {
                if (anyExcluded) {
                    // Decorative only: the content description is null, so screen readers skip it.
                    Icon(
                        painter = painterResource(com.mivono.redgaugeworld.R.drawable.keep_off_24px),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                    )
                }
                EquipmentActions(
                    name = armorSet.localizedName,
                    selectionLabel = stringResource(R.string.inventory_filter_unlocked),
                    isSelected = anyUnlocked,
                    onToggleSelected = onUnlockedToggle,
                    isFavorite = armorSet.name in uiState.favoriteSetNames,
                    onToggleFavorite = onFavoriteToggle,
                    isExcluded = false,
                    onToggleExcluded = null,
                    onCraftClick = null,
                )
            },
        )

        // Part icons in a single row
        Row(
            modifier = Modifier.padding(start = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // One icon per ArmorPart value, in enum order, whether or not the set has that piece.
            for (part in ArmorPart.entries) {
                // If a set has two pieces for the same part, only the first is used for that icon.
                val armor = armors.firstOrNull { it.part == part }
                // A piece is marked excluded only when the set is partly unlocked and that piece
                // is not; a fully locked set shows no markers.
                ArmorSetPartIcon(
                    part = part,
                    isMissing = armor == null,
                    isExcluded = armor != null && anyUnlocked && armor.name !in uiState.unlockedNames,
                )
            }
            // Takes up the rest of the row's width after the icons.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Draws one part slot at a fixed 32dp, dimmed when the set lacks that part and marked when the
 * piece is excluded.
 */
@Composable
private fun ArmorSetPartIcon(part: ArmorPart, isMissing: Boolean, isExcluded: Boolean) {
    // The excluded marker sits at the icon's top-end corner, offset outward.
    Box(modifier = Modifier.size(32.dp)) {
        // Missing parts are drawn at 0.38 alpha rather than hidden, so every set shows the same
        // row of slots.
        ArmorPartIcon(
            part = part,
            modifier = Modifier.alpha(if (isMissing) 0.38f else 1f),
            size = 32.dp,
        )
        // A 16dp marker, shifted 6dp right and 6dp up so it overhangs the icon's corner.
        if (isExcluded) {
            Icon(
                painter = painterResource(com.mivono.redgaugeworld.R.drawable.keep_off_24px),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = 6.dp, y = (-6).dp)
                    .size(16.dp),
            )
        }
    }
}

/**
 * Empty-state icon, delegated to ComposableSingletonsArmorSetList.
 */
@Composable
private fun ArmorSetListEmptyContent() = ComposableSingletonsArmorSetList.armorSetListIcon()

/**
 * Lock-all dialog title, delegated to ComposableSingletonsArmorSetList.
 */
@Composable
private fun ArmorSetListDialogTitle() = ComposableSingletonsArmorSetList.lockAllArmorSetsTitle()

/**
 * Declared on RowScope so the TextButton's content scope can be passed through to the shared
 * label.
 */
@Composable
private fun RowScope.ArmorSetListDialogConfirmText() = ComposableSingletonsArmorSetList.lockAllButtonLabel(this)

/**
 * Cancel label for the dialog, passing the button's RowScope the same way as the confirm text.
 */
@Composable
private fun RowScope.ArmorSetListDialogDismissText() = ComposableSingletonsArmorSetList.cancelButtonLabel(this)
