/*
 * Shows a searchable, filterable catalog of skills where the user picks a target level for each
 * one, and hands the result back to the previous screen. Incoming selections are read from the
 * previous back stack entry's saved state as a JSON list of compact skill/level pairs, matched
 * against the loaded skills and held in a snapshot map keyed by skill name. Every level change
 * rewrites that map and republishes the whole selection to the same saved state, so the caller
 * always sees the latest choice without a confirm step. Search text, bottom-bar filters and
 * optional weapon recommendations narrow the list, which is then grouped and drawn either as a
 * card grid or as a plain list.
 */
package com.mivono.redgaugeworld.ui.picker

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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.List
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.mivono.pebble.SegmentedChoiceRow
import com.mivono.pebble.ToggleChip
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.data.share.shareJson
import com.mivono.redgaugeworld.model.CompactSkillLevel
import com.mivono.redgaugeworld.model.RecommendedSkillCategory
import com.mivono.redgaugeworld.model.RecommendedSkillGroup
import com.mivono.redgaugeworld.model.Skill
import com.mivono.redgaugeworld.model.SkillType
import com.mivono.redgaugeworld.model.WeaponType
import com.mivono.redgaugeworld.model.groupSkillsByRecommendedCategory
import com.mivono.redgaugeworld.ui.components.AppErrorSnackbarHost
import com.mivono.redgaugeworld.ui.components.CatalogColumns
import com.mivono.redgaugeworld.ui.components.CatalogMetrics
import com.mivono.redgaugeworld.ui.components.EmptySlotIcon
import com.mivono.redgaugeworld.ui.components.FavoriteButton
import com.mivono.redgaugeworld.ui.components.SecretSkillRequirement
import com.mivono.redgaugeworld.ui.components.SkillBonusName
import com.mivono.redgaugeworld.ui.components.SkillBonusNamesView
import com.mivono.redgaugeworld.ui.components.SkillNameText
import com.mivono.redgaugeworld.ui.components.SkillTypeIcon
import com.mivono.redgaugeworld.ui.components.UiError
import com.mivono.redgaugeworld.ui.components.catalogUsesCards
import com.mivono.redgaugeworld.ui.components.showInlineError
import com.mivono.redgaugeworld.ui.components.skillBonusSearchText
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.navigation.Route
import java.util.Locale
import kotlinx.serialization.builtins.ListSerializer

/**
 * Reads skills, favorites, slot levels and recommendations from the view model, and owns selection
 * and filter state locally. Results go to the previous entry's saved state, so the screen expects
 * to sit on top of the screen that consumes the selection.
 */
@Composable
fun SkillLevelPicker(viewModel: SkillLevelPickerViewModel = hiltViewModel()) {
    // Lifecycle-aware collection, so state updates are only collected while the screen is at least
    // started.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val navigator = LocalNavigator.current
    val snackbarHostState = remember { SnackbarHostState() }
    // Handle of the calling screen; when there is no previous entry it is null, and all seed reads
    // and result writes silently do nothing.
    val savedStateHandle = navigator.previousBackStackEntry?.savedStateHandle
    // The seed key is checked before the published result key, so a seed written before visiting
    // the presets screen takes priority over the last published selection.
    val seedJson = savedStateHandle?.get<String>("picker_target_skills_seed")
        ?: savedStateHandle?.get<String>("picker_target_skills")
    // Seed names can only be resolved once the catalog is loaded, so this stays empty until skills
    // arrive. JSON that fails to decode gives an empty map rather than an error, names not found
    // in the catalog are dropped, and for duplicate names toMap keeps the last entry.
    val initialSelections = remember(state.skills, seedJson) {
        when {
            state.skills.isEmpty() -> emptyMap()
            seedJson == null -> emptyMap()
            else -> runCatching {
                shareJson.decodeFromString(
                    ListSerializer(CompactSkillLevel.serializer()),
                    seedJson,
                )
            }.getOrNull()
                ?.mapNotNull { compact ->
                    state.skills.firstOrNull { it.name == compact.skillName }?.let { skill ->
                        compact.skillName to (skill to compact.level)
                    }
                }
                ?.toMap()
                ?: emptyMap()
        }
    }
    // Keyed on the decoded seed, so when the skill list or seed changes the map is rebuilt from
    // the seed and any unpublished local edits are replaced.
    val selections = remember(initialSelections) {
        mutableStateMapOf<String, Pair<Skill, Int>>().apply { putAll(initialSelections) }
    }
    // Filter state uses plain remember rather than rememberSaveable, so it resets whenever this
    // composable leaves the composition.
    var query by remember { mutableStateOf("") }
    var typeFilter by remember { mutableStateOf<SkillType?>(null) }
    var levelFilter by remember { mutableStateOf<Int?>(null) }
    var showFavoritesOnly by remember { mutableStateOf(false) }
    // Read once with no keys, so a later change to this saved-state entry is not picked up while
    // the screen stays composed.
    val weaponType = remember {
        savedStateHandle?.get<String>("picker_target_skills_weapon_type")?.let { WeaponType.fromRaw(it) }
    }
    // Recommendation filtering applies only when both a weapon type was supplied and the user has
    // the recommended toggle on.
    val showRecommendedToggle = weaponType != null && state.showRecommended

    // Stable ordering: skill type, then skill order, then name.
    fun selectionJson(values: Collection<Pair<Skill, Int>>): String =
        shareJson.encodeToString(
            ListSerializer(CompactSkillLevel.serializer()),
            values
                .sortedWith(
                    compareBy<Pair<Skill, Int>> { it.first.type.sortOrder }
                        .thenBy { it.first.sortOrder }
                        .thenBy { it.first.localizedName.lowercase(Locale.ROOT) },
                )
                .map { (skill, level) -> CompactSkillLevel(skill.name, level) },
        )

    // Writes to the caller's handle under the result key; with no previous entry nothing is
    // published.
    fun publishSelections(values: Collection<Pair<Skill, Int>>) {
        savedStateHandle?.set("picker_target_skills", selectionJson(values))
    }

    // Copies the map, applies the change, then clears and refills the snapshot map before
    // publishing every value. Setting level 0 keeps the entry, so zero-level skills are still
    // published as level 0.
    fun setSkillLevel(skill: Skill, level: Int) {
        val updated = selections.toMutableMap()
        updated[skill.name] = skill to level
        selections.clear()
        selections.putAll(updated)
        publishSelections(updated.values)
    }

    // Keyed on the view model, so collection runs for the screen's lifetime. showSnackbar suspends
    // until the snackbar is dismissed, so later events wait in the collector until the current
    // message is gone.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is SkillLevelPickerEvent.ShowError -> snackbarHostState.showSnackbar(event.error.message)
                is SkillLevelPickerEvent.ExitWithoutSealYet ->
                    snackbarHostState.showInlineError(UiError(com.mivono.redgaugeworld.R.string.silent_seal_not_ready, isRetryable = false))
            }
        }
    }

    // Empty when no weapon type was passed or the state has no recommendations for it.
    val recommendedSkills = weaponType?.let { state.recommendedByWeaponType[it].orEmpty() }.orEmpty()
    val recommendedNames = remember(recommendedSkills) { recommendedSkills.map { it.skill.name }.toSet() }
    // Skills with a level above zero stay visible even when the recommended filter would otherwise
    // hide them.
    val alreadySelectedNames = selections.filterValues { (_, level) -> level > 0 }.keys.toSet()
    // All conditions must hold at once. The query is trimmed before matching, so " atk " behaves
    // like "atk", and it is matched case-insensitively against the localized name and the
    // bonus-name search text. A blank query matches everything.
    val filteredSkills = remember(
        query,
        typeFilter,
        levelFilter,
        showFavoritesOnly,
        showRecommendedToggle,
        recommendedNames,
        alreadySelectedNames,
        state,
    ) {
        // The level filter compares against the skill's slot level from state, not the selected
        // target level.
        state.skills.filter { skill ->
            (!showRecommendedToggle || skill.name in recommendedNames || skill.name in alreadySelectedNames) &&
                (typeFilter == null || skill.type == typeFilter) &&
                (levelFilter == null || state.skillSlotLevels[skill.name] == levelFilter) &&
                (!showFavoritesOnly || skill.name in state.favoriteNames) &&
                (
                    query.isBlank() ||
                        skill.localizedName.contains(query.trim(), ignoreCase = true) ||
                        skillBonusSearchText(state.skillBonusNames[skill.name] ?: emptyList()).contains(query.trim(), ignoreCase = true)
                    )
        }
    }
    // With recommendations on, skills the user already selected that are not in any recommended
    // group are prepended as a group without a header. For example, if Skill A is selected at
    // level 2 but not recommended for the weapon, it appears first under no category.
    val groups = remember(filteredSkills, showRecommendedToggle, recommendedSkills, alreadySelectedNames) {
        val base = groupSkillsByRecommendedCategory(filteredSkills, if (showRecommendedToggle) recommendedSkills else null)
        if (!showRecommendedToggle) {
            base
        } else {
            val grouped = base.flatMap { it.items }.map { it.name }.toSet()
            val extra = filteredSkills.filter { it.name in alreadySelectedNames && it.name !in grouped }
            // A null category means the renderers below emit no header item for this group.
            if (extra.isEmpty()) base else listOf(RecommendedSkillGroup(null, extra)) + base
        }
    }

    // The bottom bar's recommended chip is shown whenever a weapon type is present, even while the
    // toggle is off, because the toggle itself is the only way to turn filtering back on.
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            SearchTopBar(
                title = stringResource(com.mivono.redgaugeworld.R.string.search_target_skills),
                query = query,
                onQueryChange = { query = it },
                modifier = hazeModifier,
                onBack = { navigator.popBackStack() },
                placeholder = stringResource(com.mivono.redgaugeworld.R.string.search_placeholder),
                backContentDescription = stringResource(com.mivono.redgaugeworld.R.string.action_back),
                searchContentDescription = stringResource(com.mivono.redgaugeworld.R.string.action_search),
                clearSearchContentDescription = stringResource(com.mivono.redgaugeworld.R.string.action_clear_search),
                cancelLabel = stringResource(com.mivono.redgaugeworld.R.string.action_cancel),
                containerColor = Color.Transparent,
                actions = {
                    if (weaponType != null) {
                        // Before going to presets, the current selection is saved under the seed
                        // key on the caller's handle, so the preferred seed read when this screen
                        // is composed again reflects what was picked here.
                        TextButton(
                            onClick = {
                                savedStateHandle?.set(
                                    "picker_target_skills_seed",
                                    selectionJson(selections.values),
                                )
                                navigator.navigate(Route.SkillPresetPicker)
                            },
                        ) {
                            Text(stringResource(R.string.action_presets))
                        }
                    }
                },
            )
        },
        bottomBar = { modifier ->
            SkillLevelFilterBar(
                typeDisplayNames = state.typeDisplayNames,
                availableSkillLevels = state.availableSkillLevels,
                showRecommendedToggle = showRecommendedToggle || weaponType != null,
                showRecommended = state.showRecommended,
                typeFilter = typeFilter,
                levelFilter = levelFilter,
                showFavoritesOnly = showFavoritesOnly,
                onShowRecommendedChange = viewModel::setShowRecommended,
                onTypeFilterChange = { typeFilter = it },
                onLevelFilterChange = { levelFilter = it },
                onShowFavoritesOnlyChange = { showFavoritesOnly = it },
                modifier = modifier,
            )
        },
        snackbarHost = { AppErrorSnackbarHost(snackbarHostState) },
    ) { contentPadding ->
        Box(modifier = Modifier.fillMaxSize()) {
            // Wide layouts use cards in a grid. Card rows pass inCard, which removes the row-wide
            // tap-to-step gesture and the row padding.
            if (catalogUsesCards(CatalogMetrics.skillCardsAt)) {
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
                    // Only categorized groups get a header. Its key comes from the category's raw
                    // value, and it spans the full grid line so it sits above that group's cards.
                    groups.forEach { group ->
                        group.category?.let { category ->
                            item(key = "header-${category.rawValue}", span = { GridItemSpan(maxLineSpan) }) {
                                Text(
                                    text = recommendedSkillCategoryLabel(category),
                                    modifier = Modifier.padding(top = 8.dp),
                                    style = MaterialTheme.typography.titleSmall,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                )
                            }
                        }
                        // Items are keyed by skill name. An unselected skill shows level 0.
                        items(group.items, key = { it.name }) { skill ->
                            SkillLevelPickerRow(
                                skill = skill,
                                slotLevel = state.skillSlotLevels[skill.name],
                                bonusNames = state.skillBonusNames[skill.name].orEmpty(),
                                level = selections[skill.name]?.second ?: 0,
                                isFavorite = skill.name in state.favoriteNames,
                                onLevelChange = { setSkillLevel(skill, it) },
                                onFavoriteToggle = { viewModel.toggleFavorite(skill.name) },
                                inCard = true,
                            )
                        }
                    }
                }
            } else {
                // Narrow layout: a single list whose top padding matches the scaffold's top bar,
                // so the first item starts below it.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(top = contentPadding.calculateTopPadding(), bottom = 4.dp),
                ) {
                    groups.forEach { group ->
                        group.category?.let { category ->
                            item(key = "header-${category.rawValue}") {
                                // Same header text as the grid variant, with horizontal padding
                                // here because list items have no outer content padding.
                                Text(
                                    text = recommendedSkillCategoryLabel(category),
                                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
                                    style = MaterialTheme.typography.titleSmall,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                )
                            }
                        }
                        // List rows keep the tap-to-step gesture, since inCard is left at its
                        // default of false.
                        items(group.items, key = { it.name }) { skill ->
                            SkillLevelPickerRow(
                                skill = skill,
                                slotLevel = state.skillSlotLevels[skill.name],
                                bonusNames = state.skillBonusNames[skill.name].orEmpty(),
                                level = selections[skill.name]?.second ?: 0,
                                isFavorite = skill.name in state.favoriteNames,
                                onLevelChange = { setSkillLevel(skill, it) },
                                onFavoriteToggle = { viewModel.toggleFavorite(skill.name) },
                            )
                        }
                    }
                }
            }
            // Drawn over the list to show loading or an empty state. Having the recommended filter
            // on also counts as filtered, so an empty result is described as a filter result
            // rather than an empty catalog.
            ListOverlay(
                isEmpty = filteredSkills.isEmpty(),
                isLoaded = state.isLoaded,
                searchQuery = query,
                isFiltered = showRecommendedToggle || typeFilter != null || levelFilter != null || showFavoritesOnly,
                emptyText = stringResource(com.mivono.redgaugeworld.R.string.skills_empty),
                emptyIcon = { Icon(Icons.AutoMirrored.Outlined.List, contentDescription = null) },
            )
        }
    }
}

/**
 * Stateless chip bar: it shows the current filter values and reports changes through callbacks,
 * while the caller owns all state.
 */
@Composable
private fun SkillLevelFilterBar(
    typeDisplayNames: Map<SkillType, String>,
    availableSkillLevels: List<Int>,
    showRecommendedToggle: Boolean,
    showRecommended: Boolean,
    typeFilter: SkillType?,
    levelFilter: Int?,
    showFavoritesOnly: Boolean,
    onShowRecommendedChange: (Boolean) -> Unit,
    onTypeFilterChange: (SkillType?) -> Unit,
    onLevelFilterChange: (Int?) -> Unit,
    onShowFavoritesOnlyChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val allLabel = stringResource(R.string.skill_filter_all)
    // A null option stands for "all". Only the Set and Equipment types are offered as type
    // filters.
    val typeOptions = remember { listOf(null, SkillType.Set, SkillType.Equipment) }
    // A leading null adds an "all" entry ahead of the levels the state reports, e.g. [null, 1, 2,
    // 3].
    val levelOptions = remember(availableSkillLevels) { listOf<Int?>(null) + availableSkillLevels }
    // If a type has no display name, the enum name is used instead. With no filter chosen, the
    // chip shows the generic type label.
    val typeLabel = typeFilter?.let { typeDisplayNames[it] ?: it.name }
        ?: stringResource(R.string.skill_filter_type)
    val levelLabel = levelFilter?.let { context.getString(R.string.level_short, it) }
        ?: stringResource(R.string.skill_filter_level)

    ChipBar(modifier) {
        // Only shown when the caller allows it. Toggling goes to the view model, which stores the
        // recommended preference.
        if (showRecommendedToggle) {
            ToggleChip(
                stringResource(R.string.skills_recommended),
                showRecommended,
                onShowRecommendedChange,
            )
        }
        // The chip is highlighted only while a specific type is chosen.
        ChipPicker(
            typeLabel,
            typeOptions,
            { type -> type?.let { typeDisplayNames[it] ?: it.name } ?: allLabel },
            onTypeFilterChange,
            selected = typeFilter != null,
        )
        // Disabled when the state reports no skill levels, since the only option would be "all".
        ChipPicker(
            levelLabel,
            levelOptions,
            { level -> level?.let { context.getString(R.string.level_short, it) } ?: allLabel },
            onLevelFilterChange,
            selected = levelFilter != null,
            enabled = availableSkillLevels.isNotEmpty(),
        )
        ToggleChip(
            stringResource(R.string.skills_favorites),
            showFavoritesOnly,
            onShowFavoritesOnlyChange,
        )
    }
}

/**
 * Maps each recommended category to its header string. The when has no else branch, so adding a
 * category requires adding a branch here.
 */
@Composable
private fun recommendedSkillCategoryLabel(category: RecommendedSkillCategory): String = stringResource(
    when (category) {
        RecommendedSkillCategory.CoreAttack -> R.string.recommended_skill_core_attack
        RecommendedSkillCategory.CoreDefense -> R.string.recommended_skill_core_defense
        RecommendedSkillCategory.Sharpness -> R.string.recommended_skill_sharpness
        RecommendedSkillCategory.Comfort -> R.string.recommended_skill_comfort
        RecommendedSkillCategory.Situational -> R.string.recommended_skill_situational
        RecommendedSkillCategory.Styles -> R.string.recommended_skill_styles
        RecommendedSkillCategory.ThisHunt -> R.string.recommended_skill_this_hunt
    },
)

/**
 * One skill entry: header line, bonus names, description, secret requirement and a segmented level
 * selector. Level changes go through onLevelChange, so the caller's map stays the only source of
 * the selected level.
 */
@Composable
private fun SkillLevelPickerRow(
    skill: Skill,
    slotLevel: Int?,
    bonusNames: List<SkillBonusName>,
    level: Int,
    isFavorite: Boolean,
    onLevelChange: (Int) -> Unit,
    onFavoriteToggle: () -> Unit,
    inCard: Boolean = false,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (inCard) {
                    // Cards rely only on the segmented control for level changes.
                    Modifier
                } else {
                    // Tapping the row steps the level up, wrapping to 0 after the maximum.
                    Modifier.clickable {
                        // With maxLevel 3: level 1 goes to 2, level 3 wraps to 0, and a stray
                        // level above the maximum, such as 5, is clamped to 3 rather than
                        // wrapping.
                        onLevelChange(if (level == skill.maxLevel) 0 else (level + 1).coerceAtMost(skill.maxLevel))
                    }
                },
            )
            .then(
                if (inCard) Modifier else Modifier.padding(start = 16.dp, top = 10.dp, end = 8.dp, bottom = 10.dp),
            ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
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
                // Not filling the weight lets the slot icon sit right after a short name instead
                // of being pushed to the end.
                SkillNameText(skill, Modifier.weight(1f, fill = false))
                slotLevel?.let { EmptySlotIcon(it) }
            }
            FavoriteButton(isFavorite, onFavoriteToggle)
        }
        SkillBonusNamesView(bonusNames, Modifier.padding(end = 8.dp))
        // Set skills never show a description. A selected level shows that level's text, or
        // nothing if that level has none. Level 0 shows the general description.
        val description = when {
            skill.type == SkillType.Set -> ""
            level > 0 -> skill.levelDescriptions[level] ?: ""
            else -> skill.description
        }
        // Blank descriptions are skipped so no empty text adds extra spacing.
        if (description.isNotBlank()) {
            Text(
                text = description,
                modifier = Modifier.padding(end = 8.dp),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface,
            )
        }
        // Gets the current level so the requirement shown can depend on the chosen level.
        SecretSkillRequirement(skill, level, Modifier.padding(end = 8.dp))
        val resources = LocalContext.current.resources
        val noneLabel = stringResource(R.string.common_none)
        // Options run from 0 through maxLevel, with 0 shown as a dash. Each option's accessibility
        // text pairs the skill name with either the "none" label or the full level string, e.g.
        // "Name: Level 2".
        SegmentedChoiceRow(
            skill.localizedName,
            (0..skill.maxLevel).toList(),
            level,
            { option -> if (option == 0) "\u2013" else option.toString() },
            { option ->
                val label = if (option != 0) resources.getString(R.string.level_full, option) else noneLabel
                "${skill.localizedName}: $label"
            },
            onLevelChange,
        )
    }
}
