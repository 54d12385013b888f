/*
 * Shows the user's augmented weapons of one weapon type as an adaptive catalog, with a bottom
 * filter bar, and turns list actions into navigation. AugmentedWeaponList collects state from the
 * view model and keeps only the augmented weapons whose resolved base weapon passes every filter.
 * It draws each one with AugmentedWeaponRow. The filter bar builds its rarity and element choices
 * from the same resolved base weapons. Navigation is driven by view-model events and by a picker
 * result that returns under the saved-state key "picker_weapon_single"; that result is consumed
 * and then forwarded to the editor. SwipeDeleteRow is a separate wrapper that calls its callback
 * on an end-to-start swipe only.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.mivono.pebble.ChipBar
import com.mivono.pebble.ChipPicker
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.ToggleChip
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.model.AugmentedWeapon
import com.mivono.redgaugeworld.model.Weapon
import com.mivono.redgaugeworld.model.WeaponElderseal
import com.mivono.redgaugeworld.model.WeaponElement
import com.mivono.redgaugeworld.model.WeaponItem
import com.mivono.redgaugeworld.model.WeaponType
import com.mivono.redgaugeworld.ui.components.AdaptiveCatalog
import com.mivono.redgaugeworld.ui.components.AppErrorSnackbarHost
import com.mivono.redgaugeworld.ui.components.CatalogMetrics
import com.mivono.redgaugeworld.ui.components.ElementIcon
import com.mivono.redgaugeworld.ui.components.FavoriteButton
import com.mivono.redgaugeworld.ui.components.WeaponEldersealFilterChip
import com.mivono.redgaugeworld.ui.components.WeaponTypeIcon
import com.mivono.redgaugeworld.ui.components.WeaponView
import com.mivono.redgaugeworld.ui.components.iconResOrNull
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.navigation.Route
import com.mivono.redgaugeworld.ui.picker.rememberPickerStringResult

/**
 * 覚醒武器一覧。
 *
 * 選択中の種別の覚醒武器を一覧表示する。
 * ピッカーで選んだ素武器から、覚醒武器の編集画面へ進む。
 *
 * 状態ホルダーは [AugmentedWeaponListViewModel]。
 */
@Composable
fun AugmentedWeaponList(
    backStackEntry: NavBackStackEntry,
    viewModel: AugmentedWeaponListViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so state changes during that time
    // are only seen once the screen is visible again.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Both effects below reach the navigator's current entry before they navigate, because that
    // entry is still this list screen at that point.
    val controller = LocalNavigator.current
    // エラー通知用の Snackbar。
    val snackbarHostState = remember { SnackbarHostState() }

    // 素武器ピッカー（単一選択）の結果。
    val pickerResults = rememberPickerStringResult(backStackEntry, "picker_weapon_single")

    // 素武器が選ばれたらピッカーの結果を消費し、その素武器で編集画面へ遷移する。
    LaunchedEffect(pickerResults) {
        // The effect is keyed on the result, so it runs again each time a new base weapon id
        // arrives.
        val baseId = pickerResults ?: return@LaunchedEffect  // null: 既に消費済み or 未選択
        // Clearing both keys from this entry's saved state stops the chosen id and the picker mode
        // from being left behind and acted on a second time.
        controller.currentBackStackEntry?.savedStateHandle?.remove<String>("picker_weapon_single")
        controller.currentBackStackEntry?.savedStateHandle?.remove<String>("picker_weapon_mode")
        controller.navigate(
            Route.AugmentedWeaponEditor(
                baseWeaponName = baseId,
            )
        )
    }

    // ViewModel のイベントを受けて遷移・エラー表示を行う。
    LaunchedEffect(viewModel) {
        // Events are handled one at a time. Because showSnackbar suspends until the snackbar is
        // dismissed, any events that arrive meanwhile wait behind an error.
        viewModel.events.collect { event ->
            when (event) {
                is AugmentedWeaponListEvent.NavigateToBasePicker -> {
                    // The picker reads its mode from this entry, and returns the chosen base
                    // weapon under "picker_weapon_single".
                    controller.currentBackStackEntry?.savedStateHandle?.set("picker_weapon_mode", "augment_base")
                    // The mode is written before navigate, because afterwards the current entry
                    // would be the picker's own entry rather than this one.
                    controller.navigate(Route.WeaponPicker)
                }
                is AugmentedWeaponListEvent.NavigateToCreate -> controller.navigate(Route.AugmentedWeaponEditor())
                is AugmentedWeaponListEvent.NavigateToEdit -> controller.navigate(Route.AugmentedWeaponEditor(id = event.id.toString()))
                is AugmentedWeaponListEvent.ShowError -> snackbarHostState.showSnackbar(event.error.message)
            }
        }
    }

    // フィルタ後の一覧。uiState が変わるまで再計算しない。
    val visibleWeapons = remember(uiState) {
        // An augmented weapon whose base cannot be resolved is always dropped here. A null rarity
        // or elderseal lets every value through; for example, a selected rarity of 8 keeps only
        // entries whose base has rarity 8.
        uiState.augmentedWeapons.filter { aw ->
            val base = uiState.resolvedWeapons[aw.id] ?: return@filter false
            // The type filter always applies, unlike the optional filters that follow it.
            base.type == uiState.selectedType &&
                (uiState.selectedRarity == null || base.rarity == uiState.selectedRarity) &&
                // 属性・古布は素武器の値で当てはめる。
                base.matchesElementFilter(uiState.selectedElement) &&
                (uiState.selectedElderseal == null || base.elderseal == uiState.selectedElderseal) &&
                (!uiState.showFavoritesOnly || aw.id in uiState.favoriteIds)
        }
    }

    // Both bars receive a modifier from the scaffold and apply it to their own root.
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            PebbleTopBar(
                title = stringResource(R.string.inventory_augmented_weapons),
                modifier = hazeModifier,
                onBack = { controller.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
            ) {
                // Tapping add only notifies the view model; any screen change comes back through
                // the events collected above.
                IconButton(onClick = viewModel::onAddClick) {
                    Icon(Icons.Filled.Add, contentDescription = null)
                }
            }
        },
        bottomBar = { hazeModifier ->
            AugmentedWeaponFilterBar(
                uiState = uiState,
                // 候補は素武器から組み立てる。
                baseWeaponsForFilter = uiState.resolvedWeapons.values.toList(),
                onTypeSelected = viewModel::onTypeSelected,
                onRaritySelected = viewModel::onRaritySelected,
                onElementSelected = viewModel::onElementSelected,
                onEldersealSelected = viewModel::onEldersealSelected,
                gameDb = viewModel.gameDb,
                onFavoritesOnlyToggled = viewModel::onFavoritesOnlyToggled,
                modifier = hazeModifier,
            )
        },
        snackbarHost = { AppErrorSnackbarHost(snackbarHostState) },
    ) { innerPadding ->
        // 一覧本体。空なら [ListOverlay] でプレースホルダーを被せる。
        Box(Modifier.fillMaxSize()) {
            // The content padding uses only the scaffold's top inset, with a fixed 4 dp at the
            // bottom. Items are keyed by id so their identity stays stable when the filters
            // change.
            AdaptiveCatalog(
                items = visibleWeapons,
                columns = CatalogMetrics.weaponColumn,
                cardsAt = CatalogMetrics.weaponCardsAt,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    top = innerPadding.calculateTopPadding(),
                    bottom = 4.dp
                ),
                key = { it.id },
                onClick = { aw -> { viewModel.onAugmentedWeaponClick(aw.id) } },
                onDelete = { aw -> viewModel.onAugmentedWeaponDelete(aw.id) },
            ) { augmentedWeapon, inCard ->
                AugmentedWeaponRow(
                    augmented = augmentedWeapon,
                    resolved = uiState.resolvedWeapons[augmentedWeapon.id],
                    uiState = uiState,
                    gameDb = viewModel.gameDb,
                    onClick = { viewModel.onAugmentedWeaponClick(augmentedWeapon.id) },
                    onFavoriteToggle = { viewModel.onFavoriteToggle(augmentedWeapon.id) },
                    inCard = inCard,
                )
            }

            // The overlay is told whether the list is empty, whether loading has finished and
            // whether a narrowing filter is active. The weapon type is not counted in isFiltered,
            // because a type is always selected.
            ListOverlay(
                isEmpty = visibleWeapons.isEmpty(),
                isLoaded = !uiState.isLoading,
                isFiltered = uiState.showFavoritesOnly ||
                    uiState.selectedRarity != null ||
                    uiState.selectedElement != null ||
                    uiState.selectedElderseal != null,
                emptyText = stringResource(R.string.inventory_no_augmented_weapons),
                // 空表示には選択中の種別アイコンを出す。
                emptyIcon = {
                    WeaponTypeIcon(
                        uiState.selectedType,
                        size = 36.dp
                    )
                },
            )
        }
    }
}

/**
 * 覚醒武器一覧のフィルタバー。
 *
 * 表示順: 種別 → レア → 属性 → 古布 → お気に入り。
 * - 種別プルダウン
 * - レアプルダウン（その種別に存在するレア段だけ）
 * - 属性プルダウン（その種別の素武器が持つ属性だけ）
 * - 古布プルダウン
 * - お気に入りフィルタ
 */
@Composable
private fun AugmentedWeaponFilterBar(
    uiState: AugmentedWeaponListUiState,
    /** 解決済みの素武器。種別で絞り込んでレア・属性の候補を出す。 */
    baseWeaponsForFilter: List<Weapon>,
    onTypeSelected: (WeaponType) -> Unit,
    onRaritySelected: (Int?) -> Unit,
    onElementSelected: (WeaponElement?) -> Unit,
    onEldersealSelected: (WeaponElderseal?) -> Unit,
    gameDb: GameDatabase,
    onFavoritesOnlyToggled: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The context supplies getString for the rarity text, which is built both for the chip label
    // and inside the option-label lambda.
    val context = LocalContext.current
    // 候補の先頭（null = 絞り込みなし）のラベル。
    val allLabel = stringResource(R.string.inventory_filter_all)
    // This is rebuilt on every composition, but remember compares its key by List equality. A new
    // list with the same contents therefore reuses the cached options.
    val forType = baseWeaponsForFilter.filter { it.type == uiState.selectedType }
    // レアの候補: その種別の素武器にあるレアだけ。
    val rarityOptions = remember(forType) {
        // For example, base rarities 8, 6, 8 and 7 give the options null, 6, 7, 8, with null at
        // the front as the "all" choice.
        listOf<Int?>(null) + forType.map { it.rarity }.distinct().sorted()
    }
    // 属性の候補: その種別の素武器が持つ属性だけ（WeaponElement の定義順）。
    val elementOptions = remember(forType) {
        // Each base weapon can contribute several element options. The set removes duplicates
        // before the options are put in enum declaration order.
        val present = forType.flatMap { it.elementFilterOptions }.toSet()
        listOf<WeaponElement?>(null) + WeaponElement.entries.filter { it in present }
    }
    // The same helper builds the chip label and every option label, so the counts appear in both
    // places.
    val typeLabel = typeLabel(uiState, uiState.selectedType)
    // A selected rarity of 6 shows as the rarity label, a space and then 6. With no rarity
    // selected, only the bare label is shown.
    val rarityLabel = uiState.selectedRarity?.let {
        "${context.getString(R.string.inventory_filter_rarity)} $it"
    } ?: stringResource(R.string.inventory_filter_rarity)
    // The display-name lookup falls back to the enum's rawValue when no localized name is present.
    val elementLabel = uiState.selectedElement
        ?.let {
            // None gets its own "no element" string instead of a display-name lookup.
            if (it == WeaponElement.None) stringResource(R.string.inventory_filter_no_element)
            else uiState.elementDisplayNames[it] ?: it.rawValue
        }
        ?: stringResource(R.string.inventory_filter_element)

    // 各プルダウンは [ChipPicker]、お気に入りのみは [ToggleChip]。
    ChipBar(modifier = modifier) {
        // The type picker has no null option and is always marked selected, because one type is
        // always in force.
        ChipPicker(
            label = typeLabel,
            options = WeaponType.entries,
            optionLabel = { typeLabel(uiState, it) },
            onSelected = onTypeSelected,
            selected = true,
            leadingIcon = { WeaponTypeIcon(uiState.selectedType, size = 18.dp) },
            optionIcon = { type -> WeaponTypeIcon(type, size = 18.dp) },
        )
        // The picker is disabled when only the null option exists. For example, when no base
        // weapon of the selected type is resolved, the options are just null, so the size is 1.
        ChipPicker(
            label = rarityLabel,
            options = rarityOptions,
            optionLabel = { rarity ->
                rarity?.let { "${context.getString(R.string.inventory_filter_rarity)} $it" } ?: allLabel
            },
            onSelected = onRaritySelected,
            selected = uiState.selectedRarity != null,
            enabled = rarityOptions.size > 1,
        )
        // アイコン資源のある属性を選んでいるときだけチップにアイコンを出す。
        val activeElementForIcon = uiState.selectedElement
            ?.takeIf { it.iconResOrNull() != null }
        // The null "all" option gets no icon, and every non-null element is drawn with
        // ElementIcon.
        ChipPicker(
            label = elementLabel,
            options = elementOptions,
            optionLabel = { element -> element?.let { uiState.elementDisplayNames[it] ?: it.rawValue } ?: allLabel },
            onSelected = onElementSelected,
            selected = uiState.selectedElement != null,
            enabled = elementOptions.size > 1,
            leadingIcon = activeElementForIcon?.let { element ->
                @Composable { ElementIcon(element, size = 18.dp) }
            },
            optionIcon = { element -> element?.let { ElementIcon(it, size = 18.dp) } },
        )
        // Unlike rarity and element, elderseal choices are not derived from the base weapons of
        // the selected type; the chip receives only the current value and gameDb.
        WeaponEldersealFilterChip(
            elderseal = uiState.selectedElderseal,
            onSelect = onEldersealSelected,
            gameDb = gameDb,
        )
        // The toggle passes its new checked value straight to the callback.
        ToggleChip(
            label = stringResource(R.string.skills_favorites),
            checked = uiState.showFavoritesOnly,
            onCheckedChange = onFavoritesOnlyToggled,
        )
    }
}

/** 種別チップのラベル。存在数 0 なら数を出さない。 */
private fun typeLabel(uiState: AugmentedWeaponListUiState, type: WeaponType): String {
    // An unnamed type falls back to its rawValue.
    val name = uiState.typeDisplayNames[type] ?: type.rawValue
    // A type missing from countByType is treated as having zero weapons.
    val count = uiState.countByType[type] ?: 0
    // For example, a count of 3 gives "name (3)", while a count of 0 gives just the name.
    return if (count > 0) "$name ($count)" else name
}

/**
 * 覚醒武器 1 行の表示。
 *
 * 素武器が解決できれば [WeaponView] で描画し、できなければ警告とお気に入りボタンだけを出す。
 */
@Composable
fun AugmentedWeaponRow(
    augmented: AugmentedWeapon,
    resolved: Weapon?,
    uiState: AugmentedWeaponListUiState,
    gameDb: GameDatabase,
    onClick: () -> Unit,
    onFavoriteToggle: () -> Unit,
    inCard: Boolean = false,
) {
    // カード表示でなければ行自体にクリックと余白を付ける。
    val clickModifier = Modifier
        .fillMaxWidth()
        .then(if (!inCard) Modifier.clickable { onClick() } else Modifier)
        .then(if (!inCard) Modifier.padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp) else Modifier)

    // The row built for an unresolved base still uses clickModifier, so outside card mode it stays
    // tappable and keeps the same padding.
    if (resolved == null) {
        // 素武器が見つからない場合は警告だけ表示する。
        Row(
            modifier = clickModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.inventory_base_not_found),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.error
            )
            FavoriteButton(
                isFavorite = augmented.id in uiState.favoriteIds,
                onClick = onFavoriteToggle
            )
        }
        // Returning early keeps WeaponView from being reached without a base weapon.
        return
    }

    // The augmented record and its resolved base are wrapped together, and the view is given both
    // the wrapper and its weapon.
    val item = WeaponItem.Augmented(augmented, resolved)
    WeaponView(
        item.weapon,
        item,
        clickModifier,
        uiState.maxSharpnessTotal,
        true,
        isFavorite = augmented.id in uiState.favoriteIds,
        onToggleFavorite = onFavoriteToggle,
        gameDb = gameDb,
    )
}

/**
 * スワイプで削除できる行。
 *
 * 左スワイプ（end→start）で削除し、右スワイプは無効。
 */
@Composable
fun SwipeDeleteRow(
    onDelete: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The dismiss state belongs to this row's composition and is not reset here after onDelete
    // runs.
    val dismissState = rememberSwipeToDismissBoxState()

    // Only end-to-start dismissal is enabled, and onDismiss also checks the direction, so no other
    // value can trigger a delete.
    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = {
            // スワイプ中、背景に削除アイコンを表示する。
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.errorContainer)
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.CenterEnd,
            ) {
                Icon(
                    Icons.Filled.Delete,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onErrorContainer,
                )
            }
        },
        enableDismissFromStartToEnd = false,
        enableDismissFromEndToStart = true,
        onDismiss = { value ->
            if (value == SwipeToDismissBoxValue.EndToStart) {
                // The callback fires once the box reports the end-to-start dismissal.
                onDelete()
            }
        },
    ) {
        // The surface background keeps the red delete layer hidden until the content is swiped
        // aside.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface),
        ) {
            content()
        }
    }
}
