/*
 * Builds the skill catalog screen from one view-model state. The screen reads SkillListUiState and
 * draws the grouped skills either as a card grid or as a plain list. Every tap, query change and
 * filter choice goes back to SkillListViewModel. One-off events flow the other way, through a
 * collector that turns them into navigation or a snackbar. The filter bar, the category headers
 * and the rows are private helpers that take the same state and view model, so none of them holds
 * filter state of its own.
 */
package com.mivono.redgaugeworld.ui.skills

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.List
import androidx.compose.material3.Icon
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
import com.mivono.redgaugeworld.model.RecommendedSkillCategory
import com.mivono.redgaugeworld.model.Skill
import com.mivono.redgaugeworld.model.SkillType
import com.mivono.redgaugeworld.model.WeaponType
import com.mivono.redgaugeworld.ui.components.AppErrorSnackbarHost
import com.mivono.redgaugeworld.ui.components.CatalogCard
import com.mivono.redgaugeworld.ui.components.CatalogColumns
import com.mivono.redgaugeworld.ui.components.CatalogMetrics
import com.mivono.redgaugeworld.ui.components.EmptySlotIcon
import com.mivono.redgaugeworld.ui.components.FavoriteButton
import com.mivono.redgaugeworld.ui.components.SkillBonusName
import com.mivono.redgaugeworld.ui.components.SkillBonusNamesView
import com.mivono.redgaugeworld.ui.components.SkillNameText
import com.mivono.redgaugeworld.ui.components.SkillTypeIcon
import com.mivono.redgaugeworld.ui.components.catalogUsesCards
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.navigation.Route

/**
 * The skill catalog: search, weapon-type recommended groups, type, slot level and favourite
 * filters, and the show-levels toggle. All filter state lives in [viewModel].
 */
@Composable
fun SkillList(viewModel: SkillListViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so a
    // backgrounded screen does not recompose on state changes and picks up the latest value when
    // it returns.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val navigator = LocalNavigator.current
    // Remembered so that the same host survives recomposition; the event collector below and the
    // scaffold's snackbar slot must share this one instance.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on the view model, so collection starts once and restarts only if a different instance
    // arrives. Events are handled one at a time: showSnackbar suspends until the snackbar leaves,
    // so a navigation event that follows an error is handled only after that.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is SkillListEvent.NavigateToSkill -> navigator.navigate(Route.SkillDetail(event.name))
                is SkillListEvent.ShowError -> snackbarHostState.showSnackbar(event.error.message)
            }
        }
    }

    // The groups arrive already split by recommended category in the state; both layouts below
    // walk them in the same order.
    val groups = state.skillGroups
    MaterialBarsScaffold(
        topBar = { modifier ->
            SearchTopBar(
                title = stringResource(R.string.skills_title),
                query = state.searchQuery,
                onQueryChange = viewModel::onSearchQueryChange,
                modifier = modifier,
                onBack = { navigator.popBackStack() },
                placeholder = stringResource(R.string.search_placeholder),
                backContentDescription = stringResource(R.string.action_back),
                searchContentDescription = stringResource(R.string.action_search),
                clearSearchContentDescription = stringResource(R.string.action_clear_search),
                cancelLabel = stringResource(R.string.action_cancel),
                containerColor = Color.Transparent,
            )
        },
        bottomBar = { modifier -> SkillListFilterBar(state, viewModel, modifier) },
        snackbarHost = { AppErrorSnackbarHost(snackbarHostState) },
    ) { contentPadding ->
        Box(modifier = Modifier.fillMaxSize()) {
            // Picks the layout: a multi-column card grid when catalogUsesCards accepts
            // CatalogMetrics.skillCardsAt, otherwise a single full-width list. Both branches emit
            // the same headers and keys, so only the presentation differs.
            if (catalogUsesCards(CatalogMetrics.skillCardsAt)) {
                // The top padding adds the scaffold's top inset to the grid's own 16 dp, so the
                // first row starts below the search bar rather than under it; the other sides use
                // a fixed 16 dp.
                CatalogColumns(
                    CatalogMetrics.skillColumn,
                    PaddingValues(
                        start = 16.dp,
                        top = contentPadding.calculateTopPadding() + 16.dp,
                        end = 16.dp,
                        bottom = 16.dp,
                    ),
                    Modifier.fillMaxSize(),
                ) {
                    // A group with a null category gets no header, and its skills follow straight
                    // after the previous group. Lazy keys must be unique across the whole grid, so
                    // a skill name may appear in only one group; the "header-" prefix keeps header
                    // keys apart from skill names.
                    groups.forEach { group ->
                        group.category?.let { category ->
                            item(key = "header-${category.rawValue}", span = { GridItemSpan(maxLineSpan) }) {
                                // The header item spans maxLineSpan, the full row width, so each
                                // category starts on a fresh row of cards.
                                CategoryHeader(category, Modifier.padding(top = 8.dp))
                            }
                        }
                        // Keying by name lets scroll position and item state follow a skill when
                        // filters reorder or remove items.
                        items(group.items, key = { it.name }) { skill ->
                            CatalogCard(onCardClick = { viewModel.onSkillClick(skill.name) }) {
                                // CatalogCard owns the click and the padding, so the row is told
                                // inCard = true and skips its own clickable and padding, which
                                // would otherwise be repeated inside the card.
                                SkillListRow(skill, state, viewModel, inCard = true)
                            }
                        }
                    }
                }
            } else {
                // The list adds no side padding of its own; rows and headers pad themselves, and
                // only the scaffold's top inset plus a 4 dp bottom margin are added here.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(top = contentPadding.calculateTopPadding(), bottom = 4.dp),
                ) {
                    // Same walk as the grid: an optional header, then the group's skills keyed by
                    // name, with the same uniqueness rule on keys.
                    groups.forEach { group ->
                        group.category?.let { category ->
                            item(key = "header-${category.rawValue}") {
                                CategoryHeader(
                                    category,
                                    Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
                                )
                            }
                        }
                        // Rows here keep the default inCard = false, so each row is clickable and
                        // padded by itself.
                        items(group.items, key = { it.name }) { skill ->
                            SkillListRow(skill, state, viewModel)
                        }
                    }
                }
            }
            // Drawn last inside the Box, so it sits above either layout. Emptiness is judged from
            // state.filteredSkills rather than from the groups. The query and hasActiveFilter
            // decide which message shows: a query wins over active filters, which win over
            // emptyText.
            ListOverlay(
                isEmpty = state.filteredSkills.isEmpty(),
                isLoaded = state.isLoaded,
                searchQuery = state.searchQuery,
                isFiltered = state.hasActiveFilter,
                emptyText = stringResource(R.string.skills_empty),
                emptyIcon = { Icon(Icons.AutoMirrored.Outlined.List, contentDescription = null) },
            )
        }
    }
}

/**
 * Draws the filter chips in the scaffold's bottom bar. Each picker lists a null "all" option
 * before the concrete values. Its chip shows the current choice, or the filter's own name when
 * nothing is chosen. Picks go straight to the view model.
 */
@Composable
private fun SkillListFilterBar(
    state: SkillListUiState,
    viewModel: SkillListViewModel,
    modifier: Modifier,
) {
    // The label lambdas run outside composition, where stringResource cannot be called, so the
    // level label formats through the Context instead.
    val context = LocalContext.current
    val allLabel = stringResource(R.string.skill_filter_all)
    // A leading null stands for "all" and clears the filter.
    val weaponOptions = remember { listOf<WeaponType?>(null) + WeaponType.entries }
    // Enum entries never change, so remember needs no key here or for the weapon options.
    val typeOptions = remember { listOf<SkillType?>(null) + SkillType.entries }
    // Rebuilt whenever the available levels change: levels [1, 2, 3] give the options [null, 1, 2,
    // 3].
    val levelOptions = remember(state.availableSkillLevels) { listOf<Int?>(null) + state.availableSkillLevels }
    // A weapon type missing from weaponTypeDisplayNames falls back to its enum name, and null maps
    // to the "all" label; the type label follows the same rule through typeDisplayNames.
    val weaponLabel: (WeaponType?) -> String = { type ->
        type?.let { state.weaponTypeDisplayNames[it] ?: it.name } ?: allLabel
    }
    val typeLabel: (SkillType?) -> String = { type -> type?.let { state.typeDisplayNames[it] ?: it.name } ?: allLabel }
    // Levels have no lookup table; a level of 3 is simply formatted into level_short.
    val levelLabel: (Int?) -> String = { level -> level?.let { context.getString(R.string.level_short, it) } ?: allLabel }

    ChipBar(modifier) {
        // With no weapon filter, the chip shows the generic weapon title and isSelected(null) is
        // true, so "all" appears as the chosen option; picking it passes null back to the view
        // model.
        ChipPicker(
            state.weaponTypeFilter?.let(weaponLabel) ?: stringResource(R.string.skill_filter_weapon),
            weaponOptions,
            weaponLabel,
            viewModel::onWeaponTypeFilterChange,
            selected = state.weaponTypeFilter != null,
            isSelected = { it == state.weaponTypeFilter },
        )
        ChipPicker(
            state.typeFilter?.let(typeLabel) ?: stringResource(R.string.skill_filter_type),
            typeOptions,
            typeLabel,
            viewModel::onTypeFilterChange,
            selected = state.typeFilter != null,
            isSelected = { it == state.typeFilter },
        )
        // The level picker appears only when the state asks for it, and even then it is disabled
        // while availableSkillLevels is empty, when its only option would be "all".
        if (state.showsLevelFilter) {
            ChipPicker(
                state.levelFilter?.let(levelLabel) ?: stringResource(R.string.skill_filter_level),
                levelOptions,
                levelLabel,
                viewModel::onLevelFilterChange,
                selected = state.levelFilter != null,
                enabled = state.availableSkillLevels.isNotEmpty(),
                isSelected = { it == state.levelFilter },
            )
        }
        // Both toggles pass the current value and hand the new one straight to the view model; the
        // chip keeps no state of its own.
        ToggleChip(
            stringResource(R.string.skills_favorites_only),
            state.showFavoritesOnly,
            viewModel::onShowFavoritesOnly,
        )
        // showLevels is read back in SkillListRow, where it swaps the general description for
        // per-level lines.
        ToggleChip(
            stringResource(R.string.skills_display_levels),
            state.showLevels,
            viewModel::onShowLevelsChange,
        )
    }
}

/**
 * Maps each recommended category to its title string. The when is an exhaustive expression over
 * RecommendedSkillCategory, so a new category does not compile until it gets a string here.
 */
@Composable
private fun CategoryHeader(category: RecommendedSkillCategory, modifier: Modifier) {
    Text(
        text = stringResource(
            when (category) {
                RecommendedSkillCategory.CoreAttack -> R.string.recommended_skill_core_attack
                RecommendedSkillCategory.CoreDefense -> R.string.recommended_skill_core_defense
                RecommendedSkillCategory.Sharpness -> R.string.recommended_skill_sharpness
                RecommendedSkillCategory.Comfort -> R.string.recommended_skill_comfort
                RecommendedSkillCategory.Situational -> R.string.recommended_skill_situational
                RecommendedSkillCategory.Styles -> R.string.recommended_skill_styles
                RecommendedSkillCategory.ThisHunt -> R.string.recommended_skill_this_hunt
            },
        ),
        modifier = modifier,
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/**
 * One skill: type icon, name, decoration slot level and favourite star, its set bonus names, then
 * either the general description or, with show-levels on, one line per level.
 */
@Composable
private fun SkillListRow(
    skill: Skill,
    state: SkillListUiState,
    viewModel: SkillListViewModel,
    inCard: Boolean = false,
) {
    // A skill with no entry in skillBonusNames gets an empty list, which is still handed to
    // SkillBonusNamesView.
    val bonusNames: List<SkillBonusName> = state.skillBonusNames[skill.name].orEmpty()
    // Inside a card the row adds no click or padding, since CatalogCard provides both. In the list
    // the row pads itself, and clickable comes before padding, so the padded area is tappable too.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (inCard) {
                    Modifier
                } else {
                    Modifier
                        .clickable { viewModel.onSkillClick(skill.name) }
                        .padding(start = 16.dp, top = 10.dp, end = 8.dp, bottom = 10.dp)
                },
            ),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SkillTypeIcon(skill.type)
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A weight with fill = false lets the name shrink only as far as needed. A short
                // name takes its own width and the slot icon sits right after it; a long name is
                // squeezed so the icon still fits.
                SkillNameText(skill, Modifier.weight(1f, fill = false))
                // A skill with no entry in skillSlotLevels shows no slot icon.
                state.skillSlotLevels[skill.name]?.let { EmptySlotIcon(it) }
            }
            // The star is on when the name is in favoriteNames, and the toggle is sent by name,
            // the same key the list uses.
            FavoriteButton(skill.name in state.favoriteNames, { viewModel.onFavoriteToggle(skill.name) })
        }
        SkillBonusNamesView(bonusNames, Modifier.padding(end = 8.dp))
        // Levels run from 1 to maxLevel, and a level with no description is skipped. For example,
        // maxLevel 3 with descriptions for levels 1 and 3 gives two lines, and maxLevel 0 gives
        // none.
        if (state.showLevels) {
            (1..skill.maxLevel).forEach { level ->
                val text = skill.levelDescriptions[level] ?: return@forEach
                Text(
                    text = stringResource(R.string.level_short, level) + "  " + text,
                    modifier = Modifier.padding(end = 8.dp),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        } else if (skill.description.isNotBlank()) {
            // A blank description draws nothing, so rows without one carry no empty text line.
            Text(
                text = skill.description,
                modifier = Modifier.padding(end = 8.dp),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
