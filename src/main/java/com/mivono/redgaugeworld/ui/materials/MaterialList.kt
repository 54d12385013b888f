/*
 * Renders the materials catalog screen from the view model's UI state and its separate error
 * stream. Search text, category, source and favorites-only choices go back to the view model,
 * which sends the filtered list back through the state. The content area shows either the state's
 * error message or an adaptive catalog of the filtered materials with favorite toggles, plus an
 * overlay for the empty state. Two composable helpers turn source kinds and raw category strings
 * into localized labels, and both the chips and their option lists use them.
 */
package com.mivono.redgaugeworld.ui.materials

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import com.mivono.redgaugeworld.model.MaterialSourceKind
import com.mivono.redgaugeworld.ui.components.AdaptiveCatalog
import com.mivono.redgaugeworld.ui.components.AppErrorSnackbarHost
import com.mivono.redgaugeworld.ui.components.CatalogMetrics
import com.mivono.redgaugeworld.ui.components.FavoriteButton
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.navigation.Route

@Composable
fun MaterialList(model: MaterialListViewModel = hiltViewModel()) {
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val controller = LocalNavigator.current
    val snackbar = remember { SnackbarHostState() }
    // Keyed on the model, so the collector restarts only when a different view model instance
    // arrives. Each emitted error becomes a snackbar, and showSnackbar suspends until the snackbar
    // is dismissed, so errors queue up rather than overlap.
    LaunchedEffect(model) {
        model.errors.collect { e -> snackbar.showSnackbar(e.message) }
    }
    // This is copied to a local so that the null check further down smart-casts; reading it
    // through the delegated uiState property each time would not allow that.
    val error = uiState.error
    val allLabel = stringResource(R.string.skill_filter_all)
    // Labels are built for every source kind, so a chip's current label and its option labels come
    // from the same map.
    val sourceLabels = MaterialSourceKind.entries.associateWith { materialSourceLabel(it) }
    // Only categories present in the state get labels, and different raw categories can share a
    // label: "item" and "consumable" both map to the items text.
    val categoryLabels = uiState.categories.associateWith { materialCategoryLabel(it) }
    MaterialBarsScaffold(
        topBar = { modifier ->
            SearchTopBar(
                title = stringResource(R.string.craft_materials),
                query = uiState.searchQuery,
                onQueryChange = model::onSearchQueryChange,
                modifier = modifier,
                onBack = { controller.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
                searchContentDescription = stringResource(R.string.action_search),
                clearSearchContentDescription = stringResource(R.string.action_clear_search),
                cancelLabel = stringResource(R.string.action_cancel),
                containerColor = Color.Transparent,
            )
        },
        bottomBar = { modifier ->
            ChipBar(modifier = modifier) {
                // The category picker is left out entirely while the state holds no categories,
                // while the source picker and favorites toggle are always shown.
                if (uiState.categories.isNotEmpty()) {
                    // The leading null option means "all" and clears the filter through
                    // onCategoryChange. The real categories are sorted by their displayed label,
                    // so their order follows the current language. The chip counts as selected
                    // only while a filter is set, and then it shows that category's label instead
                    // of the generic title.
                    ChipPicker(
                        label = uiState.categoryFilter?.let { categoryLabels[it] } ?: stringResource(R.string.material_filter_category),
                        options = listOf(null) + uiState.categories.sortedBy { categoryLabels[it] },
                        optionLabel = { it?.let(categoryLabels::get) ?: allLabel },
                        onSelected = model::onCategoryChange,
                        selected = uiState.categoryFilter != null,
                    )
                }
                // Source options are every enum entry in declaration order after the null "all"
                // option, unsorted, since the set is fixed.
                ChipPicker(
                    label = uiState.sourceFilter?.let { sourceLabels[it] } ?: stringResource(R.string.material_filter_source),
                    options = listOf(null) + MaterialSourceKind.entries,
                    optionLabel = { it?.let(sourceLabels::get) ?: allLabel },
                    onSelected = model::onSourceChange,
                    selected = uiState.sourceFilter != null,
                )
                ToggleChip(
                    label = stringResource(R.string.skills_favorites),
                    checked = uiState.showFavoritesOnly,
                    onCheckedChange = model::onShowFavoritesOnly,
                )
            }
        },
        snackbarHost = { AppErrorSnackbarHost(snackbar) },
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // An error held in the state replaces the whole catalog and overlay; errors from the
            // errors flow only appear as snackbars.
            if (error != null) {
                Text(
                    text = error.message,
                    modifier = Modifier.padding(padding).padding(16.dp),
                    color = MaterialTheme.colorScheme.error,
                )
            } else {
                // Items are keyed by name, so material names must be unique for rows to keep their
                // identity as filters change. onClick returns a fresh navigation lambda for each
                // material rather than handling the click directly.
                AdaptiveCatalog(
                    items = uiState.filteredMaterials,
                    columns = CatalogMetrics.skillColumn,
                    cardsAt = CatalogMetrics.skillCardsAt,
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = padding,
                    key = { it.name },
                    onClick = { material -> { controller.navigate(Route.MaterialDetail(material.name)) } },
                ) { material, isCard ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 56.dp)
                            .then(if (!isCard) Modifier.padding(horizontal = 16.dp) else Modifier),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Only in row mode does the name text get its own click that opens the
                        // detail route, which keeps the favorite button a separate tap target. In
                        // card mode no click is added here.
                        Text(
                            text = material.localizedName,
                            style = MaterialTheme.typography.bodyLarge,
                            color = MaterialTheme.colorScheme.onSurface,
                            modifier = Modifier
                                .weight(1f)
                                .then(if (!isCard) Modifier.clickable { controller.navigate(Route.MaterialDetail(material.name)) } else Modifier)
                                .heightIn(min = 48.dp)
                                .wrapContentHeight(),
                        )
                        // Favorites are matched by name, the same key used for the catalog and for
                        // toggling.
                        val isFav = material.name in uiState.favoriteNames
                        // The action text is joined with the material's name, so screen readers
                        // can tell each row's button apart.
                        FavoriteButton(
                            isFavorite = isFav,
                            onClick = { model.onFavoriteToggle(material.name) },
                            contentDescription = stringResource(
                                if (isFav) R.string.action_remove_from_favorites else R.string.action_add_to_favorites,
                            ) + ": " + material.localizedName,
                        )
                    }
                }
                // Drawn on top of the catalog inside the Box. It gets the load, query and filter
                // flags so it can tell "nothing loaded yet" from "no matches".
                ListOverlay(
                    isEmpty = uiState.filteredMaterials.isEmpty(),
                    isLoaded = uiState.isLoaded,
                    searchQuery = uiState.searchQuery,
                    isFiltered = uiState.hasActiveFilter,
                    emptyText = stringResource(R.string.material_no_sources),
                )
            }
        }
    }
}

/** The label of a source kind, as shown in the source filter. */
@Composable
fun materialSourceLabel(kind: MaterialSourceKind): String = when (kind) {
    // The when covers every MaterialSourceKind without an else branch, so adding a kind fails to
    // compile until it has a label.
    MaterialSourceKind.Monster -> stringResource(R.string.material_source_monster)
    MaterialSourceKind.Quest -> stringResource(R.string.material_source_quest)
    MaterialSourceKind.Gathering -> stringResource(R.string.material_gathering)
    MaterialSourceKind.Shop -> stringResource(R.string.material_shop)
    MaterialSourceKind.Combination -> stringResource(R.string.material_combination)
}

/**
 * The label of a raw item category (the game data stores "hidden" items as "ammo"). Categories
 * without a label of their own show as miscellaneous.
 */
@Composable
fun materialCategoryLabel(category: String): String = when (category) {
    "ammo" -> stringResource(R.string.material_category_ammo)
    "material" -> stringResource(R.string.craft_materials)
    "item", "consumable" -> stringResource(R.string.material_category_items)
    else -> stringResource(R.string.material_category_misc)
}
