package com.mivono.redgaugeworld.ui.monster

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.compose.runtime.saveable.rememberSaveable
import com.mivono.pebble.ChipBar
import com.mivono.pebble.ChipPicker
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.SearchTopBar
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.model.MonsterHitzone
import com.mivono.redgaugeworld.model.MonsterStatus
import com.mivono.redgaugeworld.ui.components.AdaptiveCatalog
import com.mivono.redgaugeworld.ui.components.AppAssetIcon
import com.mivono.redgaugeworld.ui.components.CatalogMetrics
import com.mivono.redgaugeworld.ui.components.ElementIcon
import com.mivono.redgaugeworld.ui.components.HitzoneValueText
import com.mivono.redgaugeworld.ui.components.StarRating
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.navigation.Route

/** Fixed width of each hitzone value cell. */
private val CELL_WIDTH = 40.dp

/** Extra breathing room after the measured part-name column. */
private val PART_NAME_GAP = 8.dp

/** Monster catalog with a search bar, a species picker and a single hitzone/status filter. */
@Composable
fun MonsterBrowser(
    model: MonsterBrowserViewModel = hiltViewModel(),
) {
    val controller = LocalNavigator.current
    val snackbarState = remember { SnackbarHostState() }
    var query by rememberSaveable { mutableStateOf("") }
    // Unlike the query and the species, the hitzone/status filter is not saved, so it starts empty
    // again whenever this screen's state is recreated.
    var filter by remember { mutableStateOf<MonsterFilter?>(null) }
    var species by rememberSaveable { mutableStateOf<String?>(null) }
    // The list is recomputed only when the query, filter, species or view model changes. Other
    // recompositions reuse the cached result without calling displayedMonsters again.
    val list = remember(query, filter, species, model) {
        model.displayedMonsters(query, filter, species)
    }
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            SearchTopBar(
                title = stringResource(R.string.monster_browser_title),
                query = query,
                onQueryChange = { query = it },
                modifier = hazeModifier,
                onBack = { controller.popBackStack() },
                placeholder = stringResource(R.string.search_placeholder),
                backContentDescription = stringResource(R.string.action_back),
                searchContentDescription = stringResource(R.string.action_search),
                clearSearchContentDescription = stringResource(R.string.action_clear_search),
                cancelLabel = stringResource(R.string.action_cancel),
            )
        },
        bottomBar = { hazeModifier ->
            MonsterFilterBar(
                modifier = hazeModifier,
                filter = filter,
                selected = species,
                speciesOptions = model.speciesOptions(),
                speciesLabel = { key -> model.displayNameForSpecies(key) },
                onSpeciesSelect = { species = it },
                onToggle = { slot -> filter = if (filter == slot) null else slot },
            )
        },
        snackbarHost = { SnackbarHost(snackbarState) },
    ) { contentPadding ->
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Items are keyed by monster name, and the detail route is built from that same name.
            AdaptiveCatalog(
                items = list,
                columns = CatalogMetrics.skillColumn,
                cardsAt = CatalogMetrics.skillCardsAt,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(top = contentPadding.calculateTopPadding()),
                key = { it.name },
                onClick = { monster -> { controller.navigate(Route.MonsterBrowserDetail(monster.name)) } },
            ) { monster, inCard ->
                // This is null when the active filter is not a status, or when the monster's
                // status map lacks that status. Either way the row shows no stars.
                val statusLevel =
                    (filter as? MonsterFilter.Status)?.let { slot -> model.statusLevels(monster.name)[slot.status] }
                // This is empty unless a hitzone filter is active, so the row only builds a parts
                // table under that filter.
                val parts = (filter as? MonsterFilter.Hitzone)?.let { slot ->
                    model.qualifyingParts(monster.name, slot.type)
                }.orEmpty()
                MonsterListRow(
                    name = monster.localizedName,
                    speciesLabel = model.speciesLabel(monster),
                    filter = filter,
                    statusLevel = statusLevel,
                    parts = parts,
                    physicalThreshold = model.physicalThreshold,
                    elementThreshold = model.elementThreshold,
                    onClick = { controller.navigate(Route.MonsterBrowserDetail(monster.name)) },
                    inCard = inCard,
                )
            }
            // isLoaded is checked against the full monster list, while isEmpty reflects the
            // filtered list. The overlay can therefore tell "nothing loaded" apart from "nothing
            // matches".
            ListOverlay(
                isEmpty = list.isEmpty(),
                isLoaded = model.monsters.isNotEmpty(),
                searchQuery = query,
                isFiltered = filter != null || species != null,
            )
        }
    }
}

/**
 * Bottom bar: a single-select species picker chip, followed by one icon chip per hitzone filter
 * type and one per status. At most one hitzone/status chip is selected at a time.
 */
@Composable
private fun MonsterFilterBar(
    modifier: Modifier,
    filter: MonsterFilter?,
    selected: String?,
    speciesOptions: List<String>,
    speciesLabel: (String) -> String?,
    onSpeciesSelect: (String?) -> Unit,
    onToggle: (MonsterFilter) -> Unit,
) {
    // This is the label for the leading null option, which clears the species filter.
    val allLabel = stringResource(R.string.skill_filter_all)
    // The picker chip shows the selected species, or the generic species label when none is chosen.
    val selectedLabel = selected?.let(speciesLabel) ?: stringResource(R.string.monster_filter_species)
    ChipBar(modifier = modifier) {
        // A leading null entry, labelled with the "all" text, clears the species filter.
        ChipPicker(
            selectedLabel,
            listOf(null) + speciesOptions,
            { it?.let { key -> speciesLabel(key) } ?: allLabel },
            onSelected = onSpeciesSelect,
            selected = selected != null,
        )
        HitzoneFilterType.filterCases.forEach { slot ->
            val item = MonsterFilter.Hitzone(slot)
            // The chip's selected state compares a freshly built MonsterFilter.Hitzone with the
            // stored filter, so it relies on MonsterFilter equality matching the wrapped value.
            // Tapping the selected chip again clears the filter, because onToggle sets null when
            // the slot equals the current filter.
            MonsterFilterChip(selected = filter == item, onClick = { onToggle(item) }) {
                ElementIcon(slot.weaponElement, size = 18.dp)
            }
        }
        // Every status gets a chip, and it shares the single filter slot with the hitzone chips.
        // Picking one replaces any hitzone filter.
        MonsterStatus.entries.forEach { status ->
            val item = MonsterFilter.Status(status)
            MonsterFilterChip(selected = filter == item, onClick = { onToggle(item) }) {
                ElementIcon(status.weaponElement, size = 18.dp)
            }
        }
    }
}

/** Circle-shaped filter chip showing only the given icon, tinted with the primary color when selected. */
@Composable
private fun MonsterFilterChip(
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
) {
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { icon() },
        shape = CircleShape,
        colors = FilterChipDefaults.filterChipColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
            labelColor = MaterialTheme.colorScheme.onSurfaceVariant,
            iconColor = MaterialTheme.colorScheme.onSurfaceVariant,
            selectedContainerColor = MaterialTheme.colorScheme.primary,
            selectedLabelColor = MaterialTheme.colorScheme.onPrimary,
            selectedLeadingIconColor = MaterialTheme.colorScheme.onPrimary,
        ),
        border = null,
    )
}

/** A monster row: name + ★★☆☆☆ status rating, species line, then the qualifying-parts table. */
@Composable
private fun MonsterListRow(
    name: String,
    speciesLabel: String,
    filter: MonsterFilter?,
    statusLevel: Int?,
    parts: List<MonsterHitzone>,
    physicalThreshold: Int,
    elementThreshold: Int,
    onClick: () -> Unit,
    inCard: Boolean = false,
) {
    // Inside a card, the row adds neither click handling nor padding. Both are applied only when
    // the row stands alone in a list.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (inCard) Modifier else Modifier.clickable(onClick = onClick))
            .then(if (inCard) Modifier else Modifier.padding(horizontal = 16.dp, vertical = 10.dp)),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = name,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The status value, when a status is the active filter: rendered as stars. A status
            // missing from the monster's status map shows no stars.
            if (statusLevel != null) StarRating(level = statusLevel)
        }
        // Species line below the name — omitted entirely when the species label is empty.
        if (speciesLabel.isNotEmpty()) {
            Text(
                text = speciesLabel,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // The qualifying-parts table only appears under an active hitzone filter.
        if (filter is MonsterFilter.Hitzone) {
            // The header and every part row share one measured part-name width.
            val partNameWidth = measuredPartNameWidth(parts)
            // The header and every part row use the same partNameWidth and CELL_WIDTH, so the
            // icons sit directly above their value columns.
            PartColumnHeader(type = filter.type, partNameWidth = partNameWidth)
            parts.forEach { part ->
                PartRow(
                    hitzone = part,
                    type = filter.type,
                    partNameWidth = partNameWidth,
                    physicalThreshold = physicalThreshold,
                    elementThreshold = elementThreshold,
                )
            }
        }
    }
}

/**
 * Returns the width of the widest part name in bodyMedium plus [PART_NAME_GAP], recomputed when
 * the parts or the style change.
 */
@Composable
private fun measuredPartNameWidth(parts: List<MonsterHitzone>): Dp {
    val measurer = rememberTextMeasurer()
    val style = MaterialTheme.typography.bodyMedium
    val density = LocalDensity.current
    // The result is cached per parts list and text style. Any other recomposition reuses the
    // stored width without measuring the text again.
    return remember(parts, style) {
        // With no parts, maxOfOrNull yields null, so the width falls back to 0 and the result is
        // just PART_NAME_GAP (8dp). For example, a widest name of 120px at density 2 gives 60dp +
        // 8dp = 68dp.
        val widthPx = parts.maxOfOrNull { part -> measurer.measure(part.localizedPartName, style).size.width } ?: 0
        with(density) { widthPx.toDp() } + PART_NAME_GAP
    }
}

/**
 * The qualifying-parts column header: a spacer under the part names, one weapon icon per physical
 * value column (sever, blunt, shot), then the active hitzone's element icon. Each icon sits in a
 * cell sized like the value cells below it.
 */
@Composable
private fun PartColumnHeader(type: HitzoneFilterType, partNameWidth: Dp) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This reserves exactly the part-name column width so the icon cells line up with the
        // values below.
        Spacer(modifier = Modifier.width(partNameWidth))
        // The three weapon icons label the sever, blunt and shot columns, in the same order as the
        // ValueCells in PartRow.
        HeaderIconCell(R.drawable.ic_great_sword)
        HeaderIconCell(R.drawable.ic_hammer)
        HeaderIconCell(R.drawable.ic_bow)
        Box(
            modifier = Modifier.width(CELL_WIDTH),
            contentAlignment = Alignment.Center,
        ) {
            // The element column's icon follows the active hitzone type, matching
            // type.value(hitzone) in each row.
            ElementIcon(element = type.weaponElement, size = 18.dp)
        }
        // Trailing weight keeps the cells at left, matching the part body below.
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Each header cell is CELL_WIDTH wide, the same as a ValueCell, which keeps the header aligned
 * with the data columns.
 */
@Composable
private fun HeaderIconCell(iconRes: Int) {
    Box(
        modifier = Modifier.width(CELL_WIDTH),
        contentAlignment = Alignment.Center,
    ) {
        AppAssetIcon(resId = iconRes, size = 18.dp)
    }
}

/** One qualifying part: name, then the four values — severing, blunt, shot, element. */
@Composable
private fun PartRow(
    hitzone: MonsterHitzone,
    type: HitzoneFilterType,
    partNameWidth: Dp,
    physicalThreshold: Int,
    elementThreshold: Int,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = hitzone.localizedPartName,
            modifier = Modifier.width(partNameWidth),
            style = MaterialTheme.typography.bodyMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // Fixed-width cells so the four columns line up across every row.
        ValueCell(value = hitzone.sever, threshold = physicalThreshold)
        ValueCell(value = hitzone.blunt, threshold = physicalThreshold)
        ValueCell(value = hitzone.shot, threshold = physicalThreshold)
        // Only the element column reads its value through the filter type and compares against
        // elementThreshold. The three physical columns share physicalThreshold.
        ValueCell(value = type.value(hitzone), threshold = elementThreshold)
        // Trailing weight keeps the four cells at the left instead of spreading them out.
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * The fixed CELL_WIDTH here must stay equal to the header cell width, or the columns drift apart.
 */
@Composable
private fun ValueCell(value: Int, threshold: Int) {
    HitzoneValueText(
        value = value,
        weaknessThreshold = threshold,
        modifier = Modifier.width(CELL_WIDTH),
    )
}
