/*
 * Shows a searchable armor picker that works either for one armor part, when the view model has a
 * part, or for every part at once. It reads the starting selection from the previous back stack
 * entry's saved state and keeps it in a snapshot state map. After every change it writes the whole
 * selection back to that same entry, so the calling screen can read the current result. The
 * visible list is the inventory narrowed by part, rank, selected-only, favorites-only and the
 * search text, then sorted. In all-parts mode a segmented row switches the part and shows how many
 * pieces are selected in each part.
 */
package com.mivono.redgaugeworld.ui.picker

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.mivono.pebble.SegmentedChoiceRow
import com.mivono.pebble.ToggleChip
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.data.share.shareJson
import com.mivono.redgaugeworld.model.ArmorPart
import com.mivono.redgaugeworld.model.ArmorRank
import com.mivono.redgaugeworld.model.ManualArmorLock
import com.mivono.redgaugeworld.ui.components.AdaptiveCatalog
import com.mivono.redgaugeworld.ui.components.AppErrorSnackbarHost
import com.mivono.redgaugeworld.ui.components.ArmorPartIcon
import com.mivono.redgaugeworld.ui.components.ArmorView
import com.mivono.redgaugeworld.ui.components.CatalogMetrics
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Composable
fun ArmorPicker(viewModel: ArmorPickerViewModel = hiltViewModel()) {
    val controller = LocalNavigator.current
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    // Restore the selection handed over by the previous screen, if any.
    val initialSelection = remember(viewModel.seedKey, viewModel.resultKey) {
        val handle = controller.previousBackStackEntry?.savedStateHandle
        // The seed key is tried first and the result key is the fallback, so a result this picker
        // wrote earlier can be restored when no seed is present. The stored format depends on the
        // mode, and any decode failure quietly gives an empty selection.
        val encoded = handle?.get<String>(viewModel.seedKey) ?: handle?.get<String>(viewModel.resultKey)
        when {
            encoded == null -> emptyList()
            // In all-parts mode the stored value is a list of locks, and only each lock's armor
            // name is kept; the part is looked up again from the inventory when publishing.
            viewModel.part == null -> runCatching {
                shareJson.decodeFromString(ListSerializer(ManualArmorLock.serializer()), encoded)
                    .map { it.armorName }
            }.getOrDefault(emptyList())
            else -> runCatching {
                shareJson.decodeFromString(ListSerializer(String.serializer()), encoded)
            }.getOrDefault(emptyList())
        }
    }
    // The map is rebuilt only when the restored list changes. It only ever holds true values,
    // because deselection removes the key instead of storing false.
    val selected = remember(initialSelection) {
        mutableStateMapOf<String, Boolean>().apply { initialSelection.forEach { put(it, true) } }
    }
    var query by remember { mutableStateOf("") }
    // Defaults to Helm in all-parts mode. In single-part mode the segmented row is never shown, so
    // this stays on the view model's part.
    var part by remember(viewModel.part) { mutableStateOf(viewModel.part ?: ArmorPart.Helm) }
    var selectedOnly by remember { mutableStateOf(false) }
    var favoritesOnly by remember { mutableStateOf(false) }
    // Keyed on the view model, so collection restarts only if the view model instance changes.
    // Events go to the snackbar host.
    LaunchedEffect(viewModel) {
        viewModel.events.collect(ArmorPickerEventCollector(snackbarHostState))
    }

    // Writes the current selection back to the previous screen.
    fun publishSelected() {
        // Nothing is written until the inventory has loaded.
        val inventory = state.inventory ?: return
        val names = selected.filterValues { it }.keys
        if (viewModel.part == null) {
            val encoded = shareJson.encodeToString(
                ListSerializer(ManualArmorLock.serializer()),
                inventory.armors.filter { armor -> names.contains(armor.name) }
                    .map { armor ->
                        ManualArmorLock(
                            armor.part,
                            armor.name,
                        )
                    },
            )
            // In all-parts mode the value goes under this fixed key, not under the view model's
            // result key.
            controller.previousBackStackEntry?.savedStateHandle?.set("picker_manual_armor_locks", encoded)
        } else {
            // Names are written in the map's iteration order.
            val encoded = shareJson.encodeToString(ListSerializer(String.serializer()), names.toList())
            controller.previousBackStackEntry?.savedStateHandle?.set(viewModel.resultKey, encoded)
        }
    }

    // Each toggle republishes the full selection, not just the changed name.
    fun setSelected(name: String, value: Boolean) {
        if (value) {
            selected[name] = true
        } else {
            selected.remove(name)
        }
        publishSelected()
    }

    val inventory = state.inventory
    val armors = inventory?.armors.orEmpty()
    val favoriteNames = state.favoriteNames
    // The state map instance never changes, so a plain copy is used as a remember key; otherwise
    // selection changes would not recompute the list while selected-only is on.
    val selectedSnapshot = selected.toMap()
    val trimmedQuery = query.trim()
    val visibleArmors = remember(
        armors,
        part,
        selectedOnly,
        favoritesOnly,
        state.selectedRank,
        selectedSnapshot,
        favoriteNames,
        query,
    ) {
        // An armor must match the current part, the rank if one is chosen, the selection if
        // selected-only is on, and the favorites if favorites-only is on.
        armors
            .filter { armor ->
                armor.part == part &&
                    (state.selectedRank == null || armor.setRank == state.selectedRank) &&
                    (!selectedOnly || selected[armor.name] == true) &&
                    (!favoritesOnly || armor.name in state.favoriteNames)
            }
            .filter { armor ->
                trimmedQuery.isBlank() ||
                    armor.localizedName.contains(trimmedQuery, ignoreCase = true) ||
                    armor.skills.any {
                        it.skill.localizedName.contains(
                            trimmedQuery,
                            ignoreCase = true,
                        )
                    }
            }
            .sortedWith(
                compareBy(
                    { it.setName },
                    { it.localizedName }
                )
            )
    }

    // Only the currently visible armors are added. Selections hidden by the filters are left as
    // they are.
    fun selectAllVisible() {
        visibleArmors.forEach { armor -> selected[armor.name] = true }
        publishSelected()
    }

    // Only visible armors are removed, so selections in other parts or hidden by filters survive.
    fun deselectAllVisible() {
        visibleArmors.forEach { armor -> selected.remove(armor.name) }
        publishSelected()
    }

    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            SearchTopBar(
                title = stringResource(R.string.picker_select_armor),
                query = query,
                onQueryChange = { query = it },
                modifier = hazeModifier,
                onBack = { controller.popBackStack() },
                placeholder = stringResource(R.string.search_placeholder),
                backContentDescription = stringResource(R.string.action_back),
                searchContentDescription = stringResource(R.string.action_search),
                clearSearchContentDescription = stringResource(R.string.action_clear_search),
                cancelLabel = stringResource(R.string.action_cancel),
                containerColor = Color.Transparent,
            ) {
                PickerSelectionOverflowMenu(
                    hasVisibleItems = visibleArmors.isNotEmpty(),
                    onSelectAll = ::selectAllVisible,
                    onDeselectAll = ::deselectAllVisible,
                )
            }
        },
        bottomBar = { hazeModifier ->
            Column(hazeModifier) {
                if (viewModel.part == null) {
                    // Counts use every armor in the inventory, ignoring rank, search and toggle
                    // filters. Two selected helms give Helm a count of 2 even when a search hides
                    // them.
                    val counts = ArmorPart.entries.associateWith { currentPart ->
                        armors.count { it.part == currentPart && selected[it.name] == true }
                    }
                    ArmorPartSegmentedPicker(
                        selectedPart = part,
                        partDisplayNames = state.partDisplayNames,
                        selectedCounts = counts,
                        onPartSelected = { part = it },
                    )
                }
                ChipBar {
                    val all = stringResource(R.string.inventory_filter_all)
                    // The leading null option stands for all ranks. A rank with no display name
                    // falls back to its raw value.
                    ChipPicker(
                        label = state.selectedRank?.let(state.rankDisplayNames::get)
                            ?: stringResource(R.string.inventory_filter_rank),
                        options = (listOf(null) + ArmorRank.entries),
                        optionLabel = { it?.let { state.rankDisplayNames[it] ?: it.rawValue }
                            ?: all },
                        onSelected = viewModel::onRankSelected,
                        selected = state.selectedRank != null,
                    )
                    // The selected-only and favorites-only toggles are local screen state and are
                    // not kept in the view model.
                    ToggleChip(stringResource(R.string.common_selected), selectedOnly, { selectedOnly = it })
                    ToggleChip(stringResource(R.string.skills_favorites), favoritesOnly, { favoritesOnly = it })
                }
            }
        },
        snackbarHost = { AppErrorSnackbarHost(snackbarHostState) },
    ) { contentPadding ->
        Box(Modifier.fillMaxSize()) {
            // Items are keyed by armor name, so the catalog expects names to be unique within the
            // filtered list.
            AdaptiveCatalog(
                items = visibleArmors,
                columns = CatalogMetrics.armorColumn,
                cardsAt = CatalogMetrics.armorCardsAt,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    start = 0.dp,
                    top = contentPadding.calculateTopPadding(),
                    end = 0.dp,
                    bottom = 4.dp,
                ),
                key = { it.name },
            ) { armor, card ->
                val isSelected = selected[armor.name] == true
                val favorite = armor.name in state.favoriteNames
                ArmorView(
                    armor = armor,
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(
                            if (card) {
                                Modifier
                            } else {
                                Modifier.padding(
                                    start = 16.dp,
                                    top = 8.dp,
                                    end = 4.dp,
                                    bottom = 8.dp,
                                )
                            }
                        ),
                    isSelected = isSelected,
                    onToggleSelected = { setSelected(armor.name, !isSelected) },
                    isFavorite = favorite,
                    onToggleFavorite = { viewModel.onFavoriteToggle(armor.name) },
                )
            }
            // The search query is passed separately, so isFiltered covers only rank and the two
            // toggles.
            ListOverlay(
                isEmpty = visibleArmors.isEmpty(),
                isLoaded = !state.isLoading,
                searchQuery = query,
                isFiltered = state.selectedRank != null || selectedOnly || favoritesOnly,
                emptyText = stringResource(R.string.inventory_no_armor),
                emptyIcon = { ArmorPartIcon(part = part, size = 36.dp) },
            )
        }
    }
}

@Composable
private fun ArmorPartSegmentedPicker(
    selectedPart: ArmorPart,
    partDisplayNames: Map<ArmorPart, String>,
    selectedCounts: Map<ArmorPart, Int>,
    onPartSelected: (ArmorPart) -> Unit,
) {
    val resources = LocalContext.current.resources
    SegmentedChoiceRow(
        selected = selectedPart,
        options = ArmorPart.entries,
        label = stringResource(R.string.picker_select_armor),
        optionLabel = { (selectedCounts[it] ?: 0).toString() },
        optionContentDescription = { current ->
            val name = partDisplayNames[current] ?: current.name
            val count = selectedCounts[current] ?: 0
            "$name: ${resources.getString(R.string.common_selected_count, count)}"
        },
        onSelect = onPartSelected,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        icon = { ArmorPartIcon(part = it) },
    )
}
