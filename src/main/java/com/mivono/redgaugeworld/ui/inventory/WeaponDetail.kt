/*
 * Renders the detail screen for a single weapon. WeaponDetail collects the view model's UI state
 * and its one-shot error events, showing the errors in a snackbar. It builds the property rows by
 * passing the weapon's specials, localized labels and formatters to weaponProperties, and wraps
 * the view-model and navigation callbacks in remember so they keep the same identity across
 * recompositions. WeaponContent adds the scaffold, top bar and favorite action. WeaponSections
 * lays out the stat, sharpness, slot and property sections only once a weapon exists, and a
 * ListOverlay covers the loading and not-found states.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.LabeledContent
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.ListRow
import com.mivono.pebble.LocalItemContentPadding
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.pebble.Toggle
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.model.Sharpness
import com.mivono.redgaugeworld.model.Weapon
import com.mivono.redgaugeworld.model.WeaponElderseal
import com.mivono.redgaugeworld.ui.components.AppAssetIcon
import com.mivono.redgaugeworld.ui.components.AppErrorSnackbarHost
import com.mivono.redgaugeworld.ui.components.FavoriteButton
import com.mivono.redgaugeworld.ui.components.SharpnessView
import com.mivono.redgaugeworld.ui.components.SlotRow
import com.mivono.redgaugeworld.ui.components.iconResOrNull
import com.mivono.redgaugeworld.ui.components.rememberDisplayList
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.navigation.Route
import com.mivono.redgaugeworld.ui.theme.numeric
import java.text.NumberFormat

@Composable
fun WeaponDetail(viewModel: WeaponDetailViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // screen only reacts to state while it is visible.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val controller = LocalNavigator.current
    // One remembered host state is shared by the event collector below and the scaffold's snackbar
    // host, so both act on the same snackbar.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on viewModel, so collection restarts only when the view model instance changes;
    // showSnackbar suspends until the snackbar is dismissed, so errors are shown one after another
    // rather than overlapping.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is WeaponDetailEvent.ShowError -> snackbarHostState.showSnackbar(event.error.message)
            }
        }
    }

    // Stays null until the weapon is loaded, and weaponProperties receives that null as it is.
    val specials = uiState.weapon?.specials
    val labels = weaponPropertyLabels()
    val gameDb = viewModel.gameDb
    // Remembering the bound reference per gameDb keeps the term lambda identical between
    // recompositions, so the formatter built from it does not change identity needlessly.
    val term = remember(gameDb) { gameDb::term }
    val properties = weaponProperties(specials, labels, weaponPropertyFormat(term))
    val onFavoriteChange = remember(viewModel) { viewModel::onFavoriteChange }
    val onUnlockedChange = remember(viewModel) { viewModel::onUnlockedChange }
    // The outer braces are remember's calculation and the inner braces are the stored callback;
    // the declared type fixes the callback as () -> Unit whatever popBackStack returns.
    val onBack: () -> Unit = remember(controller) { { controller.popBackStack() } }
    // Opens the craft detail route with the fixed kind "weapon" and the name the row passes in.
    val onMaterialsClick = remember(controller) {
        { name: String -> controller.navigate(Route.CraftDetail("weapon", name)) }
    }

    WeaponContent(
        uiState = uiState,
        properties = properties,
        onBack = onBack,
        onFavoriteChange = onFavoriteChange,
        onUnlockedChange = onUnlockedChange,
        onMaterialsClick = onMaterialsClick,
        snackbarHostState = snackbarHostState
    )
}

@Composable
fun WeaponContent(
    uiState: WeaponDetailUiState,
    properties: List<WeaponProperty>,
    onBack: () -> Unit,
    onFavoriteChange: (Boolean) -> Unit,
    onUnlockedChange: (Boolean) -> Unit,
    onMaterialsClick: (String) -> Unit,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }
) {
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            val weapon = uiState.weapon
            PebbleTopBar(
                title = weapon?.localizedName ?: stringResource(R.string.inventory_weapon),
                modifier = hazeModifier,
                backContentDescription = stringResource(R.string.action_back),
                onBack = onBack,
                actions = {
                    if (weapon != null) {
                        // Sends the negated current value, so the view model receives the wanted
                        // new favorite state rather than a toggle request.
                        FavoriteButton(uiState.isFavorite, onClick = { onFavoriteChange(!uiState.isFavorite) })
                    }
                },
            )
        },
        snackbarHost = { AppErrorSnackbarHost(snackbarHostState) },
    ) { contentPadding ->
        WeaponSections(
            uiState = uiState,
            properties = properties,
            values = contentPadding,
            onUnlockedChange = onUnlockedChange,
            onMaterialsClick = onMaterialsClick
        )
    }
}

@Composable
private fun WeaponSections(
    uiState: WeaponDetailUiState,
    properties: List<WeaponProperty>,
    values: PaddingValues,
    onUnlockedChange: (Boolean) -> Unit,
    onMaterialsClick: (String) -> Unit
) {
    val weapon = uiState.weapon
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // When the weapon is null nothing is composed here, and the overlay declared later in the
        // same Box is drawn on top.
        if (weapon != null) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(values),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Together with the 16 dp spacedBy gap, this puts 24 dp above the first section.
                Spacer(Modifier.size(8.dp))
                Section(
                    content = remember(uiState, onUnlockedChange, onMaterialsClick, weapon) {
                        {
                            item { Toggle(stringResource(R.string.inventory_filter_unlocked), uiState.isUnlocked, onUnlockedChange) }
                            item {
                                // Binds the current weapon's name into a stable no-argument click
                                // handler for the row.
                                val materialsClick = remember(onMaterialsClick, weapon) {
                                    { onMaterialsClick(weapon.name) }
                                }
                                MaterialsRow(onClick = materialsClick)
                            }
                        }
                    }
                )
                StatsSection(weapon = weapon, elementName = uiState.elementName)
                val sharpness = weapon.sharpness
                // The local val lets the null check smart-cast sharpness; the section appears only
                // for weapon types that use sharpness and have data for it.
                if (weapon.type.hasSharpness && sharpness != null) {
                    SharpnessSection(
                        weapon = weapon,
                        sharpness = sharpness,
                        maxSharpnessTotal = uiState.maxSharpnessTotal
                    )
                }
                Section(
                    title = stringResource(R.string.common_slots),
                    content = remember(weapon) { { item { SlotRow(slots = weapon.slots, modifier = Modifier.padding(LocalItemContentPadding.current)) } } }
                )
                // The whole section is skipped when no properties were derived, and its title is
                // the weapon type's name from state.
                if (properties.isNotEmpty()) {
                    Section(
                        title = uiState.typeName,
                        content = remember(properties) { { for (p in properties) { item { LabeledContent(label = p.label, value = p.value) } } } }
                    )
                }
                Spacer(Modifier.size(16.dp))
            }
        }
        // The search query and filter flag are fixed because this screen offers neither search nor
        // filtering.
        ListOverlay(
            isEmpty = weapon == null,
            isLoaded = uiState.isLoaded,
            searchQuery = "",
            isFiltered = false,
            emptyText = stringResource(R.string.weapon_not_found)
        )
    }
}

@Composable
private fun MaterialsRow(onClick: () -> Unit) {
    ListRow(
        modifier = Modifier.clickable(role = Role.Button, onClick = onClick)
    ) {
        Text(stringResource(R.string.craft_materials))
    }
}

@Composable
private fun StatsSection(weapon: Weapon, elementName: String?) {
    Section(
        title = stringResource(R.string.weapon_stats),
        content = remember(elementName, weapon) {
            {
                item { LabeledContent(stringResource(R.string.augment_attack), weapon.attack.toString()) }
                // The element row appears only when the state supplies an element name.
                if (elementName != null) {
                    // Hidden element values are shown in parentheses
                    val elementValue = if (weapon.elementHidden) "(${weapon.elementValue})" else weapon.elementValue.toString()
                    item {
                        LabeledContent(elementName) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The icon is left out when iconResOrNull finds none, but the
                                // value text is still shown.
                                weapon.element.iconResOrNull()?.let { icon ->
                                    AppAssetIcon(
                                        resId = icon,
                                        size = 20.dp
                                    )
                                }
                                Text(
                                    text = elementValue,
                                    fontWeight = FontWeight.Medium,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.bodyLarge.numeric
                                )
                            }
                        }
                    }
                }
                item {
                    LabeledContent(
                        stringResource(R.string.augment_affinity),
                        NumberFormat.getPercentInstance().format(weapon.affinity / 100.0)
                    )
                }
                // A zero defense bonus gets no row, so only weapons with a bonus list it.
                if (weapon.defenseBonus != 0) {
                    item { LabeledContent(stringResource(R.string.augment_defense), weapon.defenseBonus.toString()) }
                }
                item { LabeledContent(stringResource(R.string.inventory_rarity), weapon.rarity.toString()) }
                // None maps to null, so weapons without elderseal get no row.
                val eldersealResource = eldersealResource(weapon.elderseal)
                if (eldersealResource != null) {
                    item { LabeledContent(stringResource(R.string.inventory_filter_elderseal), stringResource(eldersealResource)) }
                }
            }
        }
    )
}

@Composable
private fun SharpnessSection(weapon: Weapon, sharpness: Sharpness, maxSharpnessTotal: Int) {
    Section(
        title = stringResource(R.string.augment_sharpness),
        content = remember(sharpness, maxSharpnessTotal, weapon) {
            {
                item {
                    // The state's maxSharpnessTotal and the weapon's handicraft are passed through
                    // unchanged; SharpnessView decides how they affect the bar.
                    SharpnessView(
                        sharpness = sharpness,
                        maxTotal = maxSharpnessTotal,
                        modifier = Modifier.padding(LocalItemContentPadding.current),
                        handicraft = weapon.handicraft,
                    )
                }
            }
        }
    )
}

/**
 * The when expression must cover every WeaponElderseal value, so adding one forces a decision
 * here; a null result means the row is hidden.
 */
private fun eldersealResource(elderseal: WeaponElderseal): Int? {
    return when (elderseal) {
        WeaponElderseal.None -> null
        WeaponElderseal.Low -> R.string.elderseal_low
        WeaponElderseal.Average -> R.string.elderseal_average
        WeaponElderseal.High -> R.string.elderseal_high
    }
}

/**
 * Composable because stringResource reads the current configuration, so the labels follow locale
 * changes when recomposed.
 */
@Composable
private fun weaponPropertyLabels(): WeaponPropertyLabels =
    WeaponPropertyLabels(
        shelling = stringResource(R.string.weapon_shelling),
        phial = stringResource(R.string.weapon_phial),
        kinsect = stringResource(R.string.weapon_kinsect),
        notes = stringResource(R.string.weapon_notes),
        coatings = stringResource(R.string.weapon_coatings),
        specialAmmo = stringResource(R.string.weapon_special_ammo)
    )

@Composable
private fun weaponPropertyFormat(term: (String) -> String): WeaponPropertyFormat {
    // Resources are read from the current context, so remembered formatters are rebuilt when the
    // Resources object changes.
    val context = LocalContext.current
    val resources = context.resources
    val list = rememberDisplayList()
    return WeaponPropertyFormat(
        term = term,
        level = remember(resources) { { value: Int -> resources.getString(R.string.level_short, value) } },
        capacity = remember(resources) { { value: Int -> resources.getString(R.string.times_count, value) } },
        list = remember(list) { list::join },
    )
}
