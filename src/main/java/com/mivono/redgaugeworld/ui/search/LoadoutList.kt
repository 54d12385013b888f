/*
 * Shows the list of search-result loadouts. LoadoutList reads the view model's UI state and hands
 * it, with navigation and sort callbacks, to LoadoutListContent. That function works out which
 * sort order applies and pairs each visible loadout with its position in the full results list. It
 * sorts those rows and lays them out in an adaptive catalog, under a top bar that has a sort menu.
 * LoadoutRow draws each entry, with loadoutRowParts choosing its sections; the private helpers
 * below fill in the equipment, empty-slot and menu-label pieces.
 */
package com.mivono.redgaugeworld.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Diamond
import androidx.compose.material.icons.outlined.Sort
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleDropdownMenu
import com.mivono.pebble.PebbleTopBar
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.engine.EFAResult
import com.mivono.redgaugeworld.model.Loadout
import com.mivono.redgaugeworld.model.ResistanceType
import com.mivono.redgaugeworld.model.SkillLevel
import com.mivono.redgaugeworld.ui.components.AdaptiveCatalog
import com.mivono.redgaugeworld.ui.components.AppAssetIcon
import com.mivono.redgaugeworld.ui.components.ArmorPartIcon
import com.mivono.redgaugeworld.ui.components.CatalogMetrics
import com.mivono.redgaugeworld.ui.components.DefenseResistanceRow
import com.mivono.redgaugeworld.ui.components.EFASummaryView
import com.mivono.redgaugeworld.ui.components.EmptySlotIcon
import com.mivono.redgaugeworld.ui.components.SkillLevelView
import com.mivono.redgaugeworld.ui.components.WeaponTypeIcon
import com.mivono.redgaugeworld.ui.navigation.Route
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator

/**
 * Screen entry point. The view model comes from Hilt unless the caller passes one.
 */
@Composable
fun LoadoutList(model: LoadoutListViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the
    // screen stops reading updates while it is in the background.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavigator.current

    // The index given to onResultClick is the loadout's position in uiState.results, not its place
    // in the sorted or filtered list. Route.LoadoutDetail receives that index.
    LoadoutListContent(
        uiState = uiState,
        onBack = { navController.popBackStack() },
        onSortOrderChange = model::onSortOrderChange,
        onResultClick = { index ->
            navController.navigate(Route.LoadoutDetail(index))
        },
    )
}

/**
 * Takes state and callbacks only. The one value it keeps itself is whether the sort menu is open.
 */
@Suppress("ViewModelForwarding", "LongMethod")
@Composable
fun LoadoutListContent(
    uiState: LoadoutListUiState,
    onBack: () -> Unit,
    onSortOrderChange: (LoadoutSortOrder) -> Unit,
    onResultClick: (Int) -> Unit,
) {
    // Held with plain remember, so the menu closes again if the activity is recreated.
    var showMenu by remember { mutableStateOf(false) }

    // An EFA order with no EFA config falls back to Slots, so the list never sorts on scores that
    // do not exist. uiState.sortOrder is left as it is, so EFA sorting comes back once a config is
    // present.
    val sortOrder = if (uiState.sortOrder == LoadoutSortOrder.EFA && !uiState.hasEFAConfig) {
        LoadoutSortOrder.Slots
    } else {
        uiState.sortOrder
    }

    // Maps each loadout id to its index in the full results list. It is rebuilt only when results
    // changes. If two loadouts share an id, associate keeps the last index.
    val indexReference = remember(uiState.results) {
        uiState.results.withIndex().associate { (index, loadout) -> loadout.id to index }
    }

    // The sort runs again only when one of these inputs changes. The keys use the effective
    // sortOrder, not the stored one.
    val sortedResults = remember(
        uiState.visibleResults,
        uiState.efaResults,
        uiState.targetSkillLevels,
        sortOrder,
        indexReference,
    ) {
        // mapNotNull drops any visible loadout whose id is not in results. For example, results
        // [A, B, C] with visible [C, A] gives the rows (2, C) and (0, A).
        val indexed = uiState.visibleResults.mapNotNull { loadout ->
            indexReference[loadout.id]?.let { LoadoutResultRow(it, loadout) }
        }
        // The rows arrive here in visible order. The effective order, target skills and EFA scores
        // decide how LoadoutResultSorter arranges them.
        LoadoutResultSorter.sorted(
            results = indexed,
            order = sortOrder,
            targetSkillLevels = uiState.targetSkillLevels,
            efaResults = uiState.efaResults,
        )
    }

    // The top bar gets the scaffold's haze modifier. The catalog's top padding is the scaffold's
    // top inset plus 4dp, so the first row starts below the bar.
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            PebbleTopBar(
                title = stringResource(R.string.search_results),
                modifier = hazeModifier,
                onBack = onBack,
                backContentDescription = stringResource(R.string.action_back),
                actions = {
                    IconButton(onClick = { showMenu = true },) {
                        Icon(
                            painter = rememberVectorPainter(Icons.Outlined.Sort) ,
                            contentDescription = "Sort",
                        )
                    }
                    PebbleDropdownMenu(
                        expanded = showMenu,
                        onDismissRequest = { showMenu = false },
                    ) {
                        // Entries appear in enum declaration order. EFA is hidden under the same
                        // rule as the fallback above. Picking an entry reports the order and then
                        // closes the menu.
                        LoadoutSortOrder.entries
                            .filter { it != LoadoutSortOrder.EFA || uiState.hasEFAConfig }
                            .forEach { order ->
                                DropdownMenuItem(
                                    text = { Text(stringResource(order.labelResource)) },
                                    onClick = {
                                        onSortOrderChange(order)
                                        showMenu = false
                                    },
                                )
                            }
                    }
                },
            )
        }
    ) { contentPadding ->
        AdaptiveCatalog(
            items = sortedResults,
            columns = CatalogMetrics.armorColumn,
            cardsAt = CatalogMetrics.armorCardsAt,
            contentPadding = PaddingValues(top = contentPadding.calculateTopPadding() + 4.dp, bottom = 4.dp),
            modifier = Modifier.fillMaxSize(),
            key = { it.loadout.id },
            onClick = { row -> { onResultClick(row.index) } },
            header = { isCard ->
                val horizontalPadding = if (isCard) 0.dp else 16.dp
                Text(
                    text = stringResource(R.string.common_found_count, uiState.visibleResults.size),
                    modifier = Modifier.padding(
                        start = horizontalPadding,
                        top = 8.dp,
                        end = horizontalPadding,
                        bottom = 4.dp,
                    ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyLarge,
                )
            },
        ) { row, isCard ->
            val rowModifier = if (isCard) Modifier else Modifier.clickable { onResultClick(row.index) }
            // In card mode the row has no click handler of its own; the catalog's onClick builds
            // one for each row with the same index. In list mode the row is made clickable itself.
            // A missing EFA result for this id gives null, and the row then shows no score.
            LoadoutRow(
                loadout = row.loadout,
                targetSkillLevels = uiState.targetSkillLevels,
                modifier = rowModifier,
                efaResult = uiState.efaResults[row.loadout.id],
                inCard = isCard,
            )
        }
    }
}

/**
 * Works out the loadout's derived lists once per composition. It passes loadoutRowParts three
 * presence flags and draws the parts it returns, in the order returned.
 */
@Suppress("LongMethod")
@Composable
private fun LoadoutRow(
    loadout: Loadout,
    targetSkillLevels: List<SkillLevel>,
    modifier: Modifier = Modifier,
    efaResult: EFAResult? = null,
    inCard: Boolean = false,
) {
    // These are pairs of slot and count, consumed by EmptySlotsAndOverflow.
    val emptySlots = loadout.emptySlotCounts()
    val overflowSkills = loadout.overflowSkills()
    // Extra skills are measured against the search's target skill levels, so the same loadout can
    // list different extras under different targets.
    val extraSkills = loadout.extraSkills(targetSkillLevels)
    // Slot info counts as present when either empty slots or overflow skills exist. The EFA flag
    // depends only on whether a result exists for this loadout.
    val rowParts = loadoutRowParts(
        showEfaScore = efaResult != null,
        hasSlotInfo = emptySlots.isNotEmpty() || overflowSkills.isNotEmpty(),
        hasExtraSkills = extraSkills.isNotEmpty(),
    )
    // Read once so that extra skills and the defense row use the same text style.
    val bodyLarge = MaterialTheme.typography.bodyLarge

    // Inside a card the column adds no padding. In list mode it adds 16dp left and right and 10dp
    // top and bottom.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(if (inCard) Modifier else Modifier.padding(horizontal = 16.dp, vertical = 10.dp)),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Each part draws at most one block, and parts are separated by 4dp.
        rowParts.forEach { part ->
            when (part) {
                LoadoutRowPart.EFASummary -> {
                    // Draws nothing when efaResult is null, even if the part was requested.
                    efaResult?.let { result ->
                        EFASummaryView(result = result)
                    }
                }
                LoadoutRowPart.EmptySlotsAndOverflow -> {
                    EmptySlotsAndOverflow(
                        slotCounts = emptySlots,
                        overflowCount = overflowSkills.size,
                    )
                }
                // Draws one line per extra skill, in the order extraSkills returns them.
                LoadoutRowPart.ExtraSkills -> {
                    extraSkills.forEach { skill ->
                        SkillLevelView(skillLevel = skill, textStyle = bodyLarge)
                    }
                }
                LoadoutRowPart.Equipment -> LoadoutEquipment(loadout = loadout)
                LoadoutRowPart.DefenseAndResistances -> {
                    // A resistance type missing from the map is shown as 0.
                    val resistances = loadout.totalResistances
                    DefenseResistanceRow(
                        defense = loadout.totalDefense,
                        fireResistance = resistances[ResistanceType.Fire] ?: 0,
                        waterResistance = resistances[ResistanceType.Water] ?: 0,
                        iceResistance = resistances[ResistanceType.Ice] ?: 0,
                        thunderResistance = resistances[ResistanceType.Thunder] ?: 0,
                        dragonResistance = resistances[ResistanceType.Dragon] ?: 0,
                        iconSize = 20.dp,
                        style = bodyLarge,
                    )
                }
            }
        }
    }
}

@Composable
private fun LoadoutEquipment(loadout: Loadout) {
    // The weapon and the charm are optional, and each is skipped when null. Every line uses a 20dp
    // icon and a single-line name.
    loadout.weapon?.let { weapon ->
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            WeaponTypeIcon(
                type = weapon.type,
                isAugmented = weapon.isAugmented,
                size = 20.dp,
            )
            Text(
                text = weapon.localizedName,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }

    // Draws one line per armor piece, in the order of armorPieces, with an icon chosen by the
    // piece's part.
    loadout.armorPieces.forEach { piece ->
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ArmorPartIcon(part = piece.part, size = 20.dp)
            Text(
                text = piece.localizedName,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }

    loadout.charm?.let { charm ->
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppAssetIcon(
                resId = R.drawable.ic_charm,
                size = 20.dp,
            )
            Text(
                text = charm.localizedName,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

/**
 * Puts the empty-slot groups on the left and the overflow count on the right. For example,
 * slotCounts [(3, 1), (1, 2)] with overflowCount 2 gives two icon-and-count groups, then a red
 * diamond with the count 2 at the far end.
 */
@Composable
private fun EmptySlotsAndOverflow(
    slotCounts: List<Pair<Int, Int>>,
    overflowCount: Int,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Each pair is split into a slot, which picks the icon, and a count, which fills
            // times_count.
            slotCounts.forEach { (slot, count) ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    EmptySlotIcon(slot)
                    Text(
                        text = stringResource(R.string.times_count, count),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }
        // The weighted spacer takes the row's leftover width, which pushes the overflow group to
        // the right end.
        Spacer(Modifier.weight(1f))
        // Zero overflow shows nothing on the right; the spacer still fills the space.
        if (overflowCount > 0) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(3.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Outlined.Diamond,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = MaterialTheme.colorScheme.error,
                )
                // Error color and one line with ellipsis keep the count visible and compact in
                // narrow rows.
                Text(
                    text = stringResource(R.string.times_count, overflowCount),
                    color = MaterialTheme.colorScheme.error,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}

/**
 * Maps each sort order to its menu label. The when is exhaustive over the enum, so a new
 * LoadoutSortOrder entry will not compile until it is given a label here.
 */
private val LoadoutSortOrder.labelResource: Int
    get() = when (this) {
        LoadoutSortOrder.Slots -> R.string.common_slots
        LoadoutSortOrder.EFA -> R.string.common_efa
        LoadoutSortOrder.Defense -> R.string.sort_defense
        LoadoutSortOrder.ExtraSkillLevels -> R.string.sort_extra_skill_levels
        LoadoutSortOrder.FireResistance -> R.string.sort_fire_resistance
        LoadoutSortOrder.WaterResistance -> R.string.sort_water_resistance
        LoadoutSortOrder.IceResistance -> R.string.sort_ice_resistance
        LoadoutSortOrder.ThunderResistance -> R.string.sort_thunder_resistance
        LoadoutSortOrder.DragonResistance -> R.string.sort_dragon_resistance
        LoadoutSortOrder.LowestResistance -> R.string.sort_lowest_resistance
    }
