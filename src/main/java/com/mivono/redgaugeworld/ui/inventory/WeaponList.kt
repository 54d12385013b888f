/*
 * Shows the weapon inventory screen: it reads WeaponListUiState from the view model, filters the
 * selected type's weapons on the UI side, and lays them out with AdaptiveCatalog under a search
 * top bar and above a chip filter bar. Every user action, such as a filter change, a search edit,
 * an unlock or favorite toggle or a bulk lock, goes back to the view model as a callback. The
 * resulting uiState then drives recomposition and a fresh filter pass. Error events from the view
 * model are routed to a snackbar. The filter bar builds its rarity and element options from the
 * selected type's unfiltered list, and typeLabel formats the type chip text.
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
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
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
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.model.Weapon
import com.mivono.redgaugeworld.model.WeaponElderseal
import com.mivono.redgaugeworld.model.WeaponElement
import com.mivono.redgaugeworld.model.WeaponType
import com.mivono.redgaugeworld.ui.components.AdaptiveCatalog
import com.mivono.redgaugeworld.ui.components.AppErrorSnackbarHost
import com.mivono.redgaugeworld.ui.components.CatalogMetrics
import com.mivono.redgaugeworld.ui.components.ElementIcon
import com.mivono.redgaugeworld.ui.components.iconResOrNull
import com.mivono.redgaugeworld.ui.components.WeaponEldersealFilterChip
import com.mivono.redgaugeworld.ui.components.WeaponTypeIcon
import com.mivono.redgaugeworld.ui.components.WeaponView
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.navigation.Route

/**
 * 武器列表：类型筛选 + 稀有度、元素、龙封力、状态与收藏筛选 + 网格/列表。
 */
@Composable
fun WeaponList(model: WeaponListViewModel = hiltViewModel()) {
    // Collected with lifecycle awareness, so updates stop while the screen is below the started
    // state.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavigator.current
    // Remembered so the same host instance survives recomposition and the event collector and
    // snackbar slot share it.
    val snackbarHostState = remember { SnackbarHostState() }

    // Each error event is shown in the snackbar.
    CollectWeaponListEvents(model.events, snackbarHostState)

    // A type with no entry in the map yields an empty list, so the screen falls through to the
    // empty overlay instead of failing.
    val weapons = uiState.weaponsByType[uiState.selectedType].orEmpty()
    // Keyed on the whole uiState, so any state change reruns the filter, and `weapons` is always
    // read from the same snapshot.
    val filtered = remember(uiState) {
        // The query is trimmed, so a query of only spaces counts as blank and matches every
        // weapon.
        val query = uiState.searchQuery.trim()
        // Every condition must hold, and a null rarity, element or elderseal means no restriction
        // on that field. For example, rarity 6 with favorites only keeps just the favorited
        // rarity-6 weapons of the selected type. The name search is a case-insensitive substring
        // match on localizedName.
        weapons.filter { weapon ->
            uiState.statusFilter.matches(weapon.name in uiState.unlockedNames) &&
                (!uiState.showFavoritesOnly || weapon.name in uiState.favoriteNames) &&
                (uiState.selectedRarity == null || weapon.rarity == uiState.selectedRarity) &&
                weapon.matchesElementFilter(uiState.selectedElement) &&
                (uiState.selectedElderseal == null || weapon.elderseal == uiState.selectedElderseal) &&
                (query.isBlank() || weapon.localizedName.contains(query, ignoreCase = true))
        }
    }
    // These are the names of the visible weapons only, so the bulk unlock and lock actions apply
    // to what the current filters show, not to the whole type.
    val weaponNames = remember(filtered) { filtered.map { it.name } }

    // The top bar's menu entries are disabled when nothing is visible, because a bulk action would
    // then have an empty target.
    MaterialBarsScaffold(
        topBar = { barModifier ->
            SearchTopBar(
                title = stringResource(R.string.inventory_weapons),
                query = uiState.searchQuery,
                onQueryChange = model::onSearchQueryChange,
                backContentDescription = stringResource(R.string.action_back),
                searchContentDescription = stringResource(R.string.action_search),
                clearSearchContentDescription = stringResource(R.string.action_clear_search),
                cancelLabel = stringResource(R.string.action_cancel),
                onBack = { navController.popBackStack() },
                containerColor = Color.Transparent,
                actions = {
                    InventoryActionMenu(
                        actions = listOf(
                            InventoryMenuAction(
                                label = stringResource(R.string.action_unlock_all),
                                onClick = { model.onUnlockAllWeapons(weaponNames) },
                                icon = Icons.Outlined.LockOpen,
                                enabled = weaponNames.isNotEmpty(),
                            ),
                            InventoryMenuAction(
                                label = stringResource(R.string.action_lock_all),
                                onClick = { model.onLockAllWeapons(weaponNames) },
                                icon = Icons.Outlined.Lock,
                                enabled = weaponNames.isNotEmpty(),
                            ),
                        ),
                    )
                },
                modifier = barModifier,
            )
        },
        bottomBar = { barModifier ->
            WeaponFilterBar(
                state = uiState,
                list = weapons,
                onTypeSelected = model::onTypeSelected,
                onRaritySelected = model::onRaritySelected,
                onElementSelected = model::onElementSelected,
                onEldersealSelected = model::onEldersealSelected,
                gameDb = model.gameDb,
                onStatusFilterSelected = model::onStatusFilterSelected,
                onFavoritesOnlyToggled = model::onFavoritesOnlyToggled,
                modifier = barModifier,
            )
        },
        snackbarHost = { AppErrorSnackbarHost(snackbarHostState) },
    ) { innerPadding ->
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Items are keyed by weapon name, so names are expected to be unique within the
            // filtered list.
            AdaptiveCatalog(
                items = filtered,
                columns = CatalogMetrics.weaponColumn,
                cardsAt = CatalogMetrics.weaponCardsAt,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(top = innerPadding.calculateTopPadding(), bottom = 4.dp),
                key = { it.name },
                onClick = { weap -> { navController.navigate(Route.WeaponDetail(weap.name)) } },
            ) { weap, isCard ->
                WeaponView(
                    weapon = weap,
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(
                            if (isCard) {
                                // Card layout adds no extra padding, while the list row gets the
                                // asymmetric padding below.
                                Modifier
                            } else {
                                Modifier.padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp)
                            },
                        ),
                    maxSharpnessTotal = uiState.maxSharpnessTotal,
                    isSelected = weap.name in uiState.unlockedNames,
                    onToggleSelected = { model.onWeaponUnlockToggle(weap.name) },
                    isFavorite = weap.name in uiState.favoriteNames,
                    onToggleFavorite = { model.onWeaponFavoriteToggle(weap.name) },
                    onCraftClick = { navController.navigate(Route.CraftDetail("weapon", weap.name)) },
                    selectionLabel = stringResource(R.string.inventory_filter_unlocked),
                    onClick = if (isCard) {
                        // In card mode WeaponView receives no click handler. Only the list row
                        // gets its own navigation lambda.
                        null
                    } else {
                        // Remembered per navController and weapon, so each row keeps the same
                        // lambda instance across recompositions.
                        remember(navController, weap) {
                            { navController.navigate(Route.WeaponDetail(weap.name)) }
                        }
                    },
                    gameDb = model.gameDb,
                )
            }
            // isFiltered counts the status, favorites, rarity, element and elderseal filters but
            // not the type, which is always set. The search query is passed separately.
            ListOverlay(
                isEmpty = filtered.isEmpty(),
                isLoaded = !uiState.isLoading,
                searchQuery = uiState.searchQuery,
                isFiltered = uiState.statusFilter != EquipmentStatusFilter.All ||
                    uiState.showFavoritesOnly ||
                    uiState.selectedRarity != null ||
                    uiState.selectedElement != null ||
                    uiState.selectedElderseal != null,
                emptyText = stringResource(R.string.inventory_no_weapons),
                emptyIcon = { WeaponTypeIcon(uiState.selectedType, size = 36.dp) },
            )
        }
    }
}

/**
 * Builds the chip bar from the selected type's full, unfiltered list. Rarity and element options
 * therefore depend only on the type and do not shrink when other filters are applied.
 */
@Composable
private fun WeaponFilterBar(
    state: WeaponListUiState,
    list: List<Weapon>,
    onTypeSelected: (WeaponType) -> Unit,
    onRaritySelected: (Int?) -> Unit,
    onElementSelected: (WeaponElement?) -> Unit,
    onEldersealSelected: (WeaponElderseal?) -> Unit,
    gameDb: GameDatabase,
    onStatusFilterSelected: (EquipmentStatusFilter) -> Unit,
    onFavoritesOnlyToggled: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val allLabel = stringResource(R.string.inventory_filter_all)
    // Types come straight from the enum in declaration order, so every type is offered even if it
    // has no weapons.
    val types = remember { WeaponType.entries }
    // 稀有度取当前类型实际出现的（去重升序）；元素取该类型实际携带者，按枚举顺序。首位 null 表示不筛选。
    val rarities = remember(list) { listOf(null) + list.map { it.rarity }.distinct().sorted() }
    // The element set collects every filter option each weapon carries, and the output follows the
    // enum's order, not the order in the list. A leading null again stands for "all".
    val elements = remember(list) {
        list.flatMap { it.elementFilterOptions }
            .toSet()
            .let { present -> listOf(null) + WeaponElement.entries.filter { it in present } }
    }

    // The type chip shows the selected type's name, plus its unlocked count when that count is
    // above zero. It is always drawn as selected because some type is always chosen.
    val typeChipLabel = typeLabel(state, state.selectedType)
    // A selected rarity 5 gives the rarity label followed by " 5". With no rarity the plain label
    // is shown.
    val rarityLabel = state.selectedRarity?.let {
        "${context.getString(R.string.inventory_filter_rarity)} $it"
    } ?: stringResource(R.string.inventory_filter_rarity)
    // The None element gets its own "no element" string in the chip label. Other elements use the
    // loaded display name and fall back to rawValue when none is loaded.
    val elementLabel = state.selectedElement?.let { element ->
        if (element == WeaponElement.None) {
            stringResource(R.string.inventory_filter_no_element)
        } else {
            state.elementDisplayNames[element] ?: element.rawValue
        }
    } ?: stringResource(R.string.inventory_filter_element)
    ChipBar(modifier = modifier) {
        ChipPicker(
            label = typeChipLabel,
            selected = true,
            options = types,
            optionLabel = WeaponFilterBarTypeLabel(state),
            onSelected = onTypeSelected,
            leadingIcon = { WeaponTypeIcon(state.selectedType, size = 18.dp) },
            optionIcon = { type -> WeaponTypeIcon(type, size = 18.dp) },
        )
        // Enabled only when at least one real rarity exists besides the null entry. For example,
        // rarities 5, 3, 5 and 1 give the options null, 1, 3, 5 and leave the chip enabled.
        ChipPicker(
            label = rarityLabel,
            selected = state.selectedRarity != null,
            options = rarities,
            optionLabel = { rarity ->
                rarity?.let { "${context.getString(R.string.inventory_filter_rarity)} $it" } ?: allLabel
            },
            enabled = rarities.size > 1,
            onSelected = onRaritySelected,
        )
        // 仅当选中的元素有图标时显示前置图标。
        val elementIcon: (@Composable () -> Unit)? = state.selectedElement
            ?.takeIf { it.iconResOrNull() != null }
            ?.let { element -> @Composable { ElementIcon(element, size = 18.dp) } }
        // The leading icon is passed only when the selected element has an icon resource. In the
        // option list the null "all" entry is drawn without an icon.
        ChipPicker(
            label = elementLabel,
            selected = state.selectedElement != null,
            options = elements,
            optionLabel = { element ->
                element?.let { state.elementDisplayNames[it] ?: it.rawValue } ?: allLabel
            },
            enabled = elements.size > 1,
            onSelected = onElementSelected,
            leadingIcon = elementIcon,
            optionIcon = { element -> if (element != null) ElementIcon(element, size = 18.dp) },
        )
        WeaponEldersealFilterChip(state.selectedElderseal, onEldersealSelected, gameDb)
        // The chip text comes from chipLabelRes, while the dropdown options use labelRes, so the
        // collapsed chip and its options can read differently.
        val statusLabel = stringResource(state.statusFilter.chipLabelRes)
        // Shown as selected whenever the status filter is anything other than All.
        ChipPicker(
            label = statusLabel,
            selected = state.statusFilter != EquipmentStatusFilter.All,
            options = EquipmentStatusFilter.entries,
            optionLabel = { context.getString(it.labelRes) },
            onSelected = onStatusFilterSelected,
        )
        // The favorites toggle hands the new checked value straight to the callback.
        ToggleChip(
            label = stringResource(R.string.skills_favorites),
            checked = state.showFavoritesOnly,
            onCheckedChange = onFavoritesOnlyToggled,
        )
    }
}

/**
 * Type name, with the unlocked count in brackets when above zero: 3 unlocked gives "Name (3)", 0
 * gives just "Name".
 */
internal fun typeLabel(state: WeaponListUiState, type: WeaponType): String {
    // Falls back to the enum's rawValue when no display name has been loaded for the type.
    val name = state.typeDisplayNames[type] ?: type.rawValue
    // A type missing from the count map is treated as having zero unlocked weapons.
    val unlocked = state.unlockedCountByType[type] ?: 0
    return if (unlocked > 0) "$name ($unlocked)" else name
}
