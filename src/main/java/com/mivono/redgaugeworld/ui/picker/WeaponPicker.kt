/*
 * Builds a Compose screen that lists inventory weapons for one of two uses, chosen by a mode
 * string read from the previous back-stack entry's saved state: marking many weapons, or picking a
 * single augment base. WeaponPicker reads a context type, the mode and a JSON list of already
 * marked ids from that handle. It keeps the marks in a snapshot map and most filter choices in
 * local state, while rarity lives in the view model. Each change to the marks writes the full id
 * list back under "picker_manual_weapon_locks". Augment-base mode instead writes one weapon name
 * under "picker_weapon_single" and pops back.
 */
package com.mivono.redgaugeworld.ui.picker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import com.mivono.pebble.ToggleChip
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.share.shareJson
import com.mivono.redgaugeworld.model.WeaponElderseal
import com.mivono.redgaugeworld.model.WeaponElement
import com.mivono.redgaugeworld.model.WeaponItem
import com.mivono.redgaugeworld.model.WeaponType
import com.mivono.redgaugeworld.ui.components.AdaptiveCatalog
import com.mivono.redgaugeworld.ui.components.AppErrorSnackbarHost
import com.mivono.redgaugeworld.ui.components.CatalogMetrics
import com.mivono.redgaugeworld.ui.components.ElementIcon
import com.mivono.redgaugeworld.ui.components.WeaponEldersealFilterChip
import com.mivono.redgaugeworld.ui.components.WeaponTypeIcon
import com.mivono.redgaugeworld.ui.components.WeaponView
import com.mivono.redgaugeworld.ui.components.iconResOrNull
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Reads the handoff values once per composition entry, then recomputes the visible list from the
 * view model's inventory plus local filters on every relevant change.
 */
@Composable
fun WeaponPicker(model: WeaponPickerViewModel = hiltViewModel()) {
    val controller = LocalNavigator.current
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    // The raw string is turned into a WeaponType through fromRaw; a missing key leaves this null,
    // so the type chip is shown and the list is not pinned to a type.
    val type = remember {
        controller.previousBackStackEntry
            ?.savedStateHandle
            ?.get<String>("picker_weapon_type_context")
            ?.let(WeaponType::fromRaw)
    }
    val mode = remember {
        controller.previousBackStackEntry
            ?.savedStateHandle
            ?.get<String>("picker_weapon_mode")
    }
    // Any mode other than this exact string, including none, gives the multi-select behaviour with
    // checkboxes, bulk actions and the page picker.
    val isAugmentBase = mode == "augment_base"
    val initialSelected = remember {
        val handle = controller.previousBackStackEntry?.savedStateHandle
        // The seed key is read first and wins when both keys exist. A missing key or a string that
        // fails to decode as a JSON string list both end as an empty list, through runCatching and
        // orEmpty.
        val encoded = handle?.get<String>("picker_manual_weapon_locks_seed")
            ?: handle?.get<String>("picker_manual_weapon_locks")
        encoded?.let {
            runCatching { shareJson.decodeFromString(ListSerializer(String.serializer()), it) }.getOrNull()
        }.orEmpty()
    }
    // The map only ever holds true values, because unmarking removes the key rather than storing
    // false. Since initialSelected is remembered without keys, this map is built once per
    // composition entry.
    val selected = remember(initialSelected) {
        mutableStateMapOf<String, Boolean>().also { map ->
            initialSelected.forEach { id -> map[id] = true }
        }
    }
    var searchQuery by remember { mutableStateOf("") }
    // In augment-base mode this is keyed on the preferred type, so the filter resets whenever the
    // view model reports a new preference. A type passed in by the previous screen always wins.
    // Only the augment-base mode falls back to the preferred type, and otherwise the list starts
    // unfiltered.
    var typeFilter by remember(if (isAugmentBase) uiState.preferredWeaponType else null) { mutableStateOf(type ?: if (isAugmentBase) uiState.preferredWeaponType else null) }
    var eldersealFilter by remember { mutableStateOf<WeaponElderseal?>(null) }
    var elementFilter by remember { mutableStateOf<WeaponElement?>(null) }
    var selectedOnly by remember { mutableStateOf(false) }
    var favoritesOnly by remember { mutableStateOf(false) }
    var page by remember { mutableStateOf(WeaponPickerPage.Weapon) }

    // Error events from the view model are shown in the snackbar for as long as this model
    // instance stays the same.
    LaunchedEffect(model) {
        model.events.collect(SnackbarErrorCollector(snackbarHostState))
    }

    val weapons = uiState.inventory?.weapons.orEmpty()
    // A plain copy is taken on each recomposition because the SnapshotStateMap instance never
    // changes; keying the remember below on the copy makes a changed selection recompute the list.
    val selectedSnapshot = selected.toMap()
    val favoriteNames = uiState.favoriteNames
    val favoriteAugmentedIds = uiState.favoriteAugmentedIds
    val augmentBudgets = uiState.augmentBudgets
    // isAugmentBase is not a key here because it comes from the remembered mode and stays fixed
    // while this screen is shown.
    val filteredWeapons = remember(
        weapons,
        typeFilter,
        uiState.selectedRarity,
        elementFilter,
        eldersealFilter,
        selectedOnly,
        favoritesOnly,
        page,
        selectedSnapshot,
        favoriteNames,
        favoriteAugmentedIds,
        augmentBudgets,
        searchQuery
    ) {
        val trimmedQuery = searchQuery.trim()
        // Checks run cheapest-first and stop at the first failure. For example, on the Weapon page
        // an augmented item is dropped before any type or rarity check runs.
        weapons.filter { item ->
            val augmentedId = item.augmentedWeapon?.id
            if (isAugmentBase) {
                // Only unaugmented weapons whose rarity still has augment budget left
                if (item.isAugmented) return@filter false
                // A rarity missing from augmentBudgets counts as zero budget. With budgets {10:
                // 2}, a rarity 10 weapon is kept and a rarity 11 weapon is dropped.
                val remaining = augmentBudgets[item.rarity] ?: 0
                if (remaining <= 0) return@filter false
            } else if (page == WeaponPickerPage.Augmented && !item.isAugmented ||
                page == WeaponPickerPage.Weapon && item.isAugmented
            ) {
                return@filter false
            }
            // With a null filter the let yields null, which is not true, so the item passes; the
            // same pattern is used for rarity and elderseal.
            if (typeFilter?.let { item.type != it } == true) return@filter false
            if (uiState.selectedRarity?.let { item.rarity != it } == true) return@filter false
            if (!item.weapon.matchesElementFilter(elementFilter)) return@filter false
            if (eldersealFilter?.let { item.weapon.elderseal != it } == true) return@filter false
            if (selectedOnly && selectedSnapshot[item.id] != true) return@filter false
            if (favoritesOnly) {
                // Augmented items are matched by their augmented id and plain items by name, the
                // same rule the row uses for its favourite star.
                val isFavorite = if (item.isAugmented && augmentedId != null) augmentedId in favoriteAugmentedIds else item.name in favoriteNames
                if (!isFavorite) return@filter false
            }
            // The query is trimmed first, so "  bow " matches the same names as "bow"; the match
            // is a case-insensitive substring of the localized name.
            if (trimmedQuery.isBlank()) return@filter true
            item.localizedName.contains(trimmedQuery, ignoreCase = true)
        }
    }
    // In the filter bar, picking a type also clears rarity, element and elderseal, because their
    // option lists are rebuilt from the weapons of that type. Only a non-null type is saved as the
    // preferred type.
    MaterialBarsScaffold(
        topBar = { modifier ->
            SearchTopBar(
                title = stringResource(R.string.picker_select_weapon),
                query = searchQuery,
                onQueryChange = { searchQuery = it },
                modifier = modifier,
                onBack = { controller.popBackStack() },
                placeholder = stringResource(R.string.search_placeholder),
                backContentDescription = stringResource(R.string.action_back),
                searchContentDescription = stringResource(R.string.action_search),
                clearSearchContentDescription = stringResource(R.string.action_clear_search),
                cancelLabel = stringResource(R.string.action_cancel),
                containerColor = Color.Transparent,
            ) {
                // The bulk menu is only offered in multi-select mode, and it acts only on the
                // weapons currently passing every filter.
                if (!isAugmentBase) {
                    PickerSelectionOverflowMenu(
                        hasVisibleItems = filteredWeapons.isNotEmpty(),
                        onSelectAll = { selectAllVisible(filteredWeapons, selected, controller) },
                        onDeselectAll = { deselectAllVisible(filteredWeapons, selected, controller) },
                    )
                }
            }
        },
        bottomBar = { modifier ->
            WeaponPickerFilterBar(
                weapons = weapons,
                contextType = type,
                typeDisplayNames = uiState.typeDisplayNames,
                elementDisplayNames = uiState.elementDisplayNames,
                typeFilter = typeFilter,
                rarityFilter = uiState.selectedRarity,
                elementFilter = elementFilter,
                eldersealFilter = eldersealFilter,
                gameDb = model.gameDb,
                showSelectedOnly = selectedOnly,
                showFavoritesOnly = favoritesOnly,
                page = page,
                onPageSelected = { page = it },
                onTypeSelected = {
                    typeFilter = it
                    if (it != null) model.onPreferredWeaponTypeSelected(it)
                    model.onRaritySelected(null)
                    elementFilter = null
                    eldersealFilter = null
                },
                onRaritySelected = model::onRaritySelected,
                onElementSelected = { elementFilter = it },
                onEldersealSelected = { eldersealFilter = it },
                onSelectedOnlyToggled = { selectedOnly = it },
                onFavoritesOnlyToggled = { favoritesOnly = it },
                includeAllTypeOption = !isAugmentBase,
                showPagePicker = !isAugmentBase,
                showSelectedToggle = !isAugmentBase,
                modifier = modifier,
            )
        },
        snackbarHost = { AppErrorSnackbarHost(snackbarHostState) },
        content = { padding ->
            Box(Modifier.fillMaxSize()) {
                // Items are keyed by id. In augment-base mode, a row becomes clickable through its
                // modifier and a card through onClick, and both call selectSingle. In multi-select
                // mode, marking happens only through the WeaponView toggle.
                AdaptiveCatalog(
                    items = filteredWeapons,
                    columns = CatalogMetrics.weaponColumn,
                    cardsAt = CatalogMetrics.weaponCardsAt,
                    key = { it.id },
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(top = padding.calculateTopPadding(), bottom = 4.dp),
                    itemContent = { item, isCard ->
                        val checked = selected[item.id] == true
                        val augmentedId = item.augmentedWeapon?.id
                        WeaponView(
                            weapon = item.weapon,
                            weaponItem = item,
                            maxSharpnessTotal = uiState.maxSharpnessTotal,
                            showSharpnessValues = false,
                            isSelected = if (isAugmentBase) null else checked,
                            onToggleSelected = if (isAugmentBase) null else { { selected.set(item.id, !checked, controller) } },
                            isFavorite = if (item.isAugmented && augmentedId != null) augmentedId in favoriteAugmentedIds else item.name in favoriteNames,
                            onToggleFavorite = if (item.isAugmented && augmentedId != null) {
                                { model.onAugmentedFavoriteToggle(augmentedId) }
                            } else {
                                { model.onFavoriteToggle(item.name) }
                            },
                            gameDb = model.gameDb,
                            modifier = Modifier
                                .fillMaxWidth()
                                .then(if (isCard || !isAugmentBase) Modifier else Modifier.clickable { selectSingle(controller, item) })
                                .then(if (isCard) Modifier else Modifier.padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp))
                        )
                    },
                    // Cards are only clickable when a single weapon is picked as augment base
                    onClick = { item ->
                        if (isAugmentBase) {
                            { selectSingle(controller, item) }
                        } else {
                            // Returning null leaves cards without a click action in multi-select
                            // mode.
                            null
                        }
                    },
                )
                // A type equal to the one passed in by the previous screen is not counted as a
                // filter, so with context Bow and no other choices the empty state reads as
                // unfiltered. Augment-base mode always counts as filtered.
                ListOverlay(
                    isEmpty = filteredWeapons.isEmpty(),
                    isLoaded = !uiState.isLoading,
                    searchQuery = searchQuery,
                    isFiltered = typeFilter != type || uiState.selectedRarity != null || elementFilter != null ||
                        eldersealFilter != null || !isAugmentBase && selectedOnly ||
                        favoritesOnly || page != WeaponPickerPage.Weapon || isAugmentBase,
                    emptyText = stringResource(R.string.inventory_no_weapons),
                    emptyIcon = { WeaponTypeIcon(typeFilter ?: type ?: WeaponType.GreatSword, size = 36.dp) },
                )
            }
        },
    )
}

/**
 * Rarity and element options are built from the weapons of the current type only, so they ignore
 * the rarity, element and other filters already chosen.
 */
@Composable
private fun WeaponPickerFilterBar(
    weapons: List<WeaponItem>,
    contextType: WeaponType?,
    typeDisplayNames: Map<WeaponType, String>,
    elementDisplayNames: Map<WeaponElement, String>,
    typeFilter: WeaponType?,
    rarityFilter: Int?,
    elementFilter: WeaponElement?,
    eldersealFilter: WeaponElderseal?,
    gameDb: GameDatabase,
    showSelectedOnly: Boolean,
    showFavoritesOnly: Boolean,
    page: WeaponPickerPage,
    onPageSelected: (WeaponPickerPage) -> Unit,
    onTypeSelected: (WeaponType?) -> Unit,
    onRaritySelected: (Int?) -> Unit,
    onElementSelected: (WeaponElement?) -> Unit,
    onEldersealSelected: (WeaponElderseal?) -> Unit,
    onSelectedOnlyToggled: (Boolean) -> Unit,
    onFavoritesOnlyToggled: (Boolean) -> Unit,
    includeAllTypeOption: Boolean,
    showPagePicker: Boolean,
    showSelectedToggle: Boolean,
    modifier: Modifier = Modifier,
) {
    val allLabel = stringResource(R.string.inventory_filter_all)
    // Without the leading null entry there is no "All" choice, so in augment-base mode the type
    // filter can be changed but not cleared from this chip.
    val typeOptions = remember(includeAllTypeOption) { if (includeAllTypeOption) listOf<WeaponType?>(null) + WeaponType.entries else WeaponType.entries.toList() }
    val typeWeapons = remember(weapons, typeFilter) { weapons.filter { typeFilter == null || it.type == typeFilter } }
    // Rarities are de-duplicated and sorted ascending after the null "All" entry; weapons of
    // rarity 12, 10 and 12 give [null, 10, 12].
    val rarityOptions = remember(typeWeapons) { listOf<Int?>(null) + typeWeapons.map { it.rarity }.distinct().sorted() }
    val elementOptions = remember(typeWeapons) {
        val available = typeWeapons.flatMap { it.weapon.elementFilterOptions }.toSet()
        // Elements keep the declaration order of WeaponElement.entries rather than the order they
        // appear among the weapons.
        listOf<WeaponElement?>(null) + WeaponElement.entries.filter { it in available }
    }
    // When a type has no display name, its rawValue is shown instead; with no type chosen, the
    // generic type label is used.
    val typeLabel = typeFilter?.let { typeDisplayNames[it] ?: it.rawValue } ?: stringResource(R.string.inventory_filter_type)
    val rarityBaseLabel = stringResource(R.string.inventory_filter_rarity)
    val rarityLabel = rarityFilter?.let { "$rarityBaseLabel $it" } ?: rarityBaseLabel
    // The None element gets its own "no element" label on the chip, while other elements use their
    // display name or rawValue.
    val elementLabel = elementFilter?.let { if (it == WeaponElement.None) stringResource(R.string.inventory_filter_no_element) else elementDisplayNames[it] ?: it.rawValue }
        ?: stringResource(R.string.inventory_filter_element)

    ChipBar(modifier = modifier) {
        if (showPagePicker) WeaponPickerPageControl(page, onPageSelected)

        // The type chip is hidden whenever the previous screen passed a type, which keeps the list
        // on that type.
        if (contextType == null) {
            ChipPicker(
                label = typeLabel,
                options = typeOptions,
                optionLabel = { it?.let { option -> typeDisplayNames[option] ?: option.rawValue } ?: allLabel },
                onSelected = onTypeSelected,
                selected = typeFilter != null,
                leadingIcon = typeFilter?.let { { WeaponTypeIcon(it, size = 18.dp) } },
                optionIcon = { option -> option?.let { WeaponTypeIcon(it, size = 18.dp) } },
            )
        }
        // The chip is disabled when only the "All" entry exists, which happens when no weapon
        // matches the current type.
        ChipPicker(
            label = rarityLabel,
            options = rarityOptions,
            optionLabel = { it?.let { option -> "$rarityBaseLabel $option" } ?: allLabel },
            onSelected = onRaritySelected,
            selected = rarityFilter != null,
            enabled = rarityOptions.size > 1,
        )
        // Icons are drawn only for elements that have an icon resource, both on the chip and in
        // its option list.
        ChipPicker(
            label = elementLabel,
            options = elementOptions,
            optionLabel = { it?.let { option -> elementDisplayNames[option] ?: option.rawValue } ?: allLabel },
            onSelected = onElementSelected,
            selected = elementFilter != null,
            enabled = elementOptions.size > 1,
            leadingIcon = elementFilter?.takeIf { it.iconResOrNull() != null }?.let { { ElementIcon(it, size = 18.dp) } },
            optionIcon = { option -> option?.takeIf { it.iconResOrNull() != null }?.let { ElementIcon(it, size = 18.dp) } },
        )
        // The elderseal options come from the game database rather than from the listed weapons.
        WeaponEldersealFilterChip(eldersealFilter, onEldersealSelected, gameDb)
        if (showSelectedToggle) {
            ToggleChip(
                label = stringResource(R.string.common_selected),
                checked = showSelectedOnly,
                onCheckedChange = onSelectedOnlyToggled,
            )
        }
        ToggleChip(
            label = stringResource(R.string.skills_favorites),
            checked = showFavoritesOnly,
            onCheckedChange = onFavoritesOnlyToggled,
        )
    }
}

/**
 * The chip is shown as highlighted only when a page other than the default Weapon page is active.
 */
@Composable
private fun WeaponPickerPageControl(
    page: WeaponPickerPage,
    onPageSelected: (WeaponPickerPage) -> Unit,
) {
    val labels = mapOf(
        WeaponPickerPage.Weapon to stringResource(R.string.inventory_weapon),
        WeaponPickerPage.Augmented to stringResource(R.string.augment_augmented),
    )
    // labels must contain every WeaponPickerPage entry, because getValue throws for a missing key
    // and the options list every entry.
    val text = labels.getValue(page)
    ChipPicker(
        label = text,
        options = WeaponPickerPage.entries,
        optionLabel = { option -> labels.getValue(option) },
        onSelected = onPageSelected,
        selected = page != WeaponPickerPage.Weapon,
        isSelected = { it == page },
    )
}

/**
 * Unmarking removes the key so the map keeps only true values. The full marked list is then
 * written back at once: with {a, b} marked, set("a", false, …) writes ["b"].
 */
private fun SnapshotStateMap<String, Boolean>.set(key: String, selected: Boolean, controller: NavHostController) {
    if (selected) {
        this[key] = true
    } else {
        remove(key)
    }
    // Nothing is written when there is no previous back-stack entry. publish performs the same
    // write for the bulk actions.
    controller.previousBackStackEntry?.savedStateHandle?.set(
        "picker_manual_weapon_locks",
        shareJson.encodeToString(
            ListSerializer(String.serializer()),
            filterValues { it }.keys.toList(),
        ),
    )
}

/**
 * The weapon's name, not its id, is handed back before popping to the previous screen.
 */
private fun selectSingle(
    controller: NavHostController,
    item: WeaponItem,
) {
    controller.previousBackStackEntry?.savedStateHandle?.set("picker_weapon_single", item.name)
    controller.popBackStack()
}

/**
 * Only visible items are added, and the whole map is then published, so ids marked earlier but now
 * hidden by filters stay marked.
 */
internal fun selectAllVisible(items: List<WeaponItem>, selected: SnapshotStateMap<String, Boolean>, controller: NavHostController) {
    items.forEach { selected[it.id] = true }
    selected.publish(controller)
}

/**
 * Only visible ids are removed, so marks on weapons hidden by the current filters survive a
 * "deselect all".
 */
internal fun deselectAllVisible(items: List<WeaponItem>, selected: SnapshotStateMap<String, Boolean>, controller: NavHostController) {
    items.forEach { selected.remove(it.id) }
    selected.publish(controller)
}

/**
 * An empty selection is written as an encoded empty list rather than removing the key, so the
 * previous screen still receives a value.
 */
private fun SnapshotStateMap<String, Boolean>.publish(controller: NavHostController) {
    controller.previousBackStackEntry?.savedStateHandle?.set(
        "picker_manual_weapon_locks",
        shareJson.encodeToString(
            ListSerializer(String.serializer()),
            filterValues { it }.keys.toList(),
        ),
    )
}
