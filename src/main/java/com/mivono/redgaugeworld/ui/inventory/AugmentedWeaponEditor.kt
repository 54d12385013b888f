/*
 * Builds the screen for creating or editing an augmented weapon, with a base weapon summary,
 * augment level pickers checked against a slot budget, optional custom upgrade counters and a live
 * preview. The top composable reads everything from AugmentedWeaponEditorViewModel's uiState and
 * sends every pick back through view-model method references, so the section composables below
 * keep no state of their own. One-off events from the view model are collected in a LaunchedEffect
 * and handed to the navigator and the snackbar host. Budget and cap violations arrive already
 * computed on the state, and the sections only turn them into red counters and footer messages.
 * Craft buttons open the materials route keyed by the base weapon's rarity.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.mivono.pebble.LocalItemContentPadding
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.pebble.SectionItemRole
import com.mivono.pebble.SegmentedChoiceRow
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.model.AugmentBonus
import com.mivono.redgaugeworld.model.CustomUpgradeMod
import com.mivono.redgaugeworld.model.WeaponElement
import com.mivono.redgaugeworld.model.WeaponItem
import com.mivono.redgaugeworld.ui.components.AppAssetIcon
import com.mivono.redgaugeworld.ui.components.CraftInfoButton
import com.mivono.redgaugeworld.ui.components.SlotRow
import com.mivono.redgaugeworld.ui.components.WeaponTypeIcon
import com.mivono.redgaugeworld.ui.components.WeaponView
import com.mivono.redgaugeworld.ui.components.iconResOrNull
import com.mivono.redgaugeworld.ui.components.withContentSpacing
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.navigation.Route
import com.mivono.redgaugeworld.ui.theme.numeric

/**
 * Connects the view model to the scaffold. The Save action is enabled only while canSave is true
 * and isSaving is false, so it cannot be tapped again while a save is in flight.
 */
@Composable
fun AugmentedWeaponEditor(
    backStackEntry: NavBackStackEntry,
    viewModel: AugmentedWeaponEditorViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // stops updating while the screen is in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val navigator = LocalNavigator.current
    // Remembered so the same host survives recomposition; the event handler below and the
    // SnackbarHost in the scaffold must share this single instance for messages to appear.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on viewModel, so the collector starts once and restarts only if a different view model
    // instance arrives; recompositions caused by state changes do not subscribe again.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            event.handledBy(
                navigator = navigator,
                snackbarHostState = snackbarHostState,
            )
        }
    }

    MaterialBarsScaffold(
        topBar = {
            PebbleTopBar(
                title = stringResource(
                    if (state.isEditing) R.string.augment_edit_title else R.string.augment_new_title,
                ),
                onBack = { navigator.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
                modifier = it,
                actions = {
                    TextButton(
                        onClick = viewModel::onSaveClick,
                        enabled = state.canSave && !state.isSaving,
                    ) {
                        Text(stringResource(R.string.action_save))
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = padding.withContentSpacing(16.dp, 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Shows the base weapon, or an error line when the view model found none.
            item { AugmentBaseSection(state = state) }
            item {
                // Material lookups need the base weapon's rarity, so with no base weapon every
                // craft button is hidden and both navigation callbacks do nothing.
                AugmentationsSection(
                    state = state,
                    levelLabel = viewModel::augmentDeltaLabel,
                    slotCost = viewModel::cumulativeAugmentCost,
                    onLevelChange = viewModel::onAugmentLevelChange,
                    hasMaterials = { bonus ->
                        state.baseWeapon?.rarity?.let { viewModel.gameDb.augmentMaterials(bonus, it).isNotEmpty() } ?: false
                    },
                    onOpenMaterials = { bonus ->
                        state.baseWeapon?.let {
                            // Opens the materials list for this bonus, identified by its rawValue,
                            // at the same rarity used for the hasMaterials check.
                            navigator.navigate(Route.AugmentMaterials(bonus.rawValue, it.rarity))
                        }
                    },
                    hasExtraSlotMaterials = state.baseWeapon
                        ?.let { viewModel.gameDb.extraSlotMaterials(it.rarity).isNotEmpty() }
                        ?: false,
                    onOpenExtraSlots = {
                        state.baseWeapon?.let {
                            // Extra-slot materials reuse the AugmentMaterials route, with a fixed
                            // key string in place of a bonus rawValue.
                            navigator.navigate(Route.AugmentMaterials("extra_slots", it.rarity))
                        }
                    },
                )
            }
            // Comparing with true means a null base weapon hides the whole custom upgrades
            // section, as does a weapon that does not allow them.
            if (state.baseWeapon?.allowsCustomUpgrades == true) {
                item {
                    CustomUpgradesSection(
                        state = state,
                        label = viewModel::customUpgradeDeltaLabel,
                        onCountChange = viewModel::onCustomUpgradeCountChange,
                    )
                }
            }
            // The preview takes the game database directly because WeaponView needs it as gameDb.
            item { AugmentPreviewSection(state = state, database = viewModel.gameDb) }
        }
    }
}

/**
 * Shows the base weapon's type icon, name and slot row, or an error text when state.baseWeapon is
 * null; the preview section reuses the same error string.
 */
@Composable
private fun AugmentBaseSection(
    state: AugmentedWeaponEditorUiState,
) {
    Section(title = stringResource(R.string.inventory_weapon)) {
        item {
            state.baseWeapon?.let { weapon ->
                Column(
                    modifier = Modifier.padding(LocalItemContentPadding.current),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                    ) {
                        WeaponTypeIcon(weapon.type, size = 28.dp)
                        Text(
                            weapon.localizedName,
                            style = MaterialTheme.typography.titleSmall,
                        )
                    }
                    SlotRow(slots = weapon.slots)
                }
            } ?: run {
                Text(
                    stringResource(R.string.augment_base_weapon_not_found),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(LocalItemContentPadding.current),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Renders the slot budget header, then one level picker per augment bonus. levelLabel, slotCost
 * and onLevelChange are view-model functions, and this section only passes each bonus and level to
 * them. A craft button appears on a row only when hasMaterials returns true for that bonus.
 */
@Composable
private fun AugmentationsSection(
    state: AugmentedWeaponEditorUiState,
    levelLabel: (AugmentBonus, Int) -> String,
    slotCost: (AugmentBonus, Int) -> Int,
    onLevelChange: (AugmentBonus, Int) -> Unit,
    hasMaterials: (AugmentBonus) -> Boolean,
    onOpenMaterials: (AugmentBonus) -> Unit,
    hasExtraSlotMaterials: Boolean,
    onOpenExtraSlots: () -> Unit,
) {
    // The exceeded message is formatted with the weapon rarity, falling back to 0 without a base
    // weapon; with no violation the footer is left out entirely.
    val budgetViolation = if (state.augmentBudgetViolation) {
        stringResource(
            R.string.augment_slots_exceeded,
            state.baseWeapon?.rarity ?: 0,
        )
    } else {
        null
    }
    Section(
        header = { AugmentSectionTitle(stringResource(R.string.augment_augmentations)) },
        role = SectionItemRole.Form,
        footer = budgetViolation?.let { error -> { SectionFooter(error, MaterialTheme.colorScheme.error) } },
    ) {
        item {
            BudgetHeader(
                title = stringResource(R.string.augment_slots),
                used = state.augmentSlotsUsed,
                budget = state.augmentBudget,
                isError = state.augmentBudgetViolation,
                craftLabel = stringResource(R.string.augment_extra_slots),
                onCraft = if (hasExtraSlotMaterials) onOpenExtraSlots else null,
            )
        }
        // Rows follow AugmentationBonusOrder, and the Element row is dropped unless
        // state.hasElement is true.
        AugmentationBonusOrder
            .filter { it != AugmentBonus.Element || state.hasElement }
            .forEach { bonus ->
                item {
                    val level = state.augments.levelOf(bonus)
                    // Segment labels show the cumulative slot cost of reaching each level, not the
                    // level number. For example, if slotCost returns 3 for level 2, the level 2
                    // segment reads 3. Level 0 reads as a dash, and the same cost also feeds the
                    // spoken description.
                    LevelPickerRow(
                        title = bonus.label(),
                        groupLabel = "${stringResource(R.string.augment_augmentations)}: ${bonus.label()}",
                        value = levelLabel(bonus, level),
                        maxLevel = AugmentBonus.MAX_LEVEL,
                        currentLevel = level,
                        optionLabel = { option -> if (option == 0) "—" else slotCost(bonus, option).toString() },
                        optionCost = { option -> slotCost(bonus, option) },
                        onSelect = { option -> onLevelChange(bonus, option) },
                        onCraft = if (hasMaterials(bonus)) ({ onOpenMaterials(bonus) }) else null,
                    )
                }
            }
    }
}

/**
 * Lets the user pick how many times each custom upgrade mod is applied, from 0 to 6, counted
 * against the base weapon's customUpgradeBudget. Unlike the augment pickers, the segments show the
 * count itself, and no optionCost is passed, so spoken descriptions carry no slot figure.
 */
@Composable
private fun CustomUpgradesSection(
    state: AugmentedWeaponEditorUiState,
    label: (CustomUpgradeMod, Int) -> String,
    onCountChange: (CustomUpgradeMod, Int) -> Unit,
) {
    // When both violations hold, only the total-budget message appears because when takes the
    // first true branch; the counter below turns red for either violation.
    val budgetError = when {
        state.customBudgetViolation -> stringResource(R.string.augment_custom_limit_exceeded)
        // The 6 in this message matches maxLevel on each row below; changing one without the other
        // makes the message disagree with the picker.
        state.anyPerModCapViolation -> stringResource(
            R.string.augment_custom_mod_cap_exceeded,
            6,
        )
        else -> null
    }
    Section(
        header = { AugmentSectionTitle(stringResource(R.string.augment_custom_upgrades)) },
        role = SectionItemRole.Form,
        footer = budgetError?.let { error -> { SectionFooter(error, MaterialTheme.colorScheme.error) } },
    ) {
        item {
            // Budget falls back to 0 without a base weapon, and AugmentSlotBar then draws an empty
            // bar instead of dividing by zero.
            BudgetHeader(
                title = stringResource(R.string.augment_slots),
                used = state.customUpgradeTotal,
                budget = state.baseWeapon?.customUpgradeBudget ?: 0,
                isError = state.customBudgetViolation || state.anyPerModCapViolation,
            )
        }
        // Element shows only when the weapon has an element, and Sharpness only when
        // allowsSharpnessMod is true, so a null base weapon also hides Sharpness.
        CustomUpgradeModOrder
            .filter { it != CustomUpgradeMod.Element || state.hasElement }
            .filter { it != CustomUpgradeMod.Sharpness || state.baseWeapon?.allowsSharpnessMod == true }
            .forEach { mod ->
                item {
                    val count = state.customUpgrades.countOf(mod)
                    LevelPickerRow(
                        title = mod.label(),
                        groupLabel = "${stringResource(R.string.augment_custom_upgrades)}: ${mod.label()}",
                        value = label(mod, count),
                        maxLevel = 6,
                        currentLevel = count,
                        optionLabel = { option -> if (option == 0) "—" else option.toString() },
                        onSelect = { option -> onCountChange(mod, option) },
                    )
                }
            }
    }
}

/**
 * Renders previewWeapon with WeaponView. When previewInstance() returns an instance, it is wrapped
 * as WeaponItem.Augmented and passed along; otherwise weaponItem is null and WeaponView gets only
 * the weapon. A null previewWeapon shows the same not-found error as the base section.
 */
@Composable
private fun AugmentPreviewSection(
    state: AugmentedWeaponEditorUiState,
    database: GameDatabase,
) {
    Section(title = stringResource(R.string.augment_preview)) {
        item {
            state.previewWeapon?.let { weapon ->
                val previewItem = state.previewInstance()?.let { instance ->
                    WeaponItem.Augmented(instance, weapon)
                }
                WeaponView(
                    weapon = weapon,
                    weaponItem = previewItem,
                    modifier = Modifier.padding(LocalItemContentPadding.current),
                    maxSharpnessTotal = state.maxSharpnessTotal,
                    showSharpnessValues = true,
                    gameDb = database,
                )
            } ?: run {
                Text(
                    stringResource(R.string.augment_base_weapon_not_found),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(LocalItemContentPadding.current),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Section header text, inset 32dp on each side with 4dp below; being internal, it is visible
 * across the module.
 */
@Composable
internal fun AugmentSectionTitle(title: String) {
    Text(
        title,
        modifier = Modifier.padding(start = 32.dp, top = 0.dp, end = 32.dp, bottom = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.titleSmall,
    )
}

/**
 * Shows a title, a fixed 80 by 8 dp slot bar and a counter such as 7 / 5. The counter's red colour
 * follows isError, but the bar turns red only when used exceeds budget. So a per-mod cap violation
 * with the total still within budget shows a red counter beside a primary-coloured bar. craftLabel
 * defaults to title and only feeds the craft button's content description.
 */
@Composable
private fun BudgetHeader(
    title: String,
    used: Int,
    budget: Int,
    isError: Boolean,
    craftLabel: String = title,
    onCraft: (() -> Unit)? = null,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalItemContentPadding.current),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.titleSmall,
        )
        AugmentSlotBar(
            used = used,
            budget = budget,
            modifier = Modifier
                .width(80.dp)
                .height(8.dp),
        )
        Text(
            text = "$used / $budget",
            color = if (isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleSmall.numeric,
        )
        // The craft button is omitted when onCraft is null, which callers pass when no materials
        // exist.
        onCraft?.let {
            CraftInfoButton(
                onClick = it,
                contentDescription = "${stringResource(R.string.craft_materials)}: $craftLabel",
            )
        }
    }
}

/**
 * Stacks a title row (title, optional value text, optional craft button) above a segmented picker.
 * A blank value hides the value text. groupLabel defaults to title and names the whole segment
 * group for accessibility, while title prefixes each option's description.
 */
@Composable
private fun LevelPickerRow(
    title: String,
    groupLabel: String = title,
    value: String,
    maxLevel: Int,
    currentLevel: Int,
    optionLabel: (Int) -> String,
    optionCost: ((Int) -> Int)? = null,
    onSelect: (Int) -> Unit,
    onCraft: (() -> Unit)? = null,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalItemContentPadding.current),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyLarge,
            )
            if (value.isNotBlank()) {
                Text(
                    value,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium.numeric,
                )
            }
            onCraft?.let {
                CraftInfoButton(
                    onClick = it,
                    contentDescription = "${stringResource(R.string.craft_materials)}: $title",
                )
            }
        }
        SegmentedSlotPicker(
            title = title,
            groupLabel = groupLabel,
            optionCost = optionCost,
            maxLevel = maxLevel,
            currentLevel = currentLevel,
            optionLabel = optionLabel,
            onSelect = onSelect,
        )
    }
}

/**
 * Offers levels 0 through maxLevel inclusive with currentLevel selected, so maxLevel 6 gives seven
 * segments. An option's spoken description is the title plus the level. The slot cost is added
 * only for options above 0 and only when optionCost is given. For example, a level 2 option
 * costing 3 reads as the title, the level text, then the slots label and 3.
 */
@Composable
private fun SegmentedSlotPicker(
    title: String,
    groupLabel: String,
    optionCost: ((Int) -> Int)?,
    maxLevel: Int,
    currentLevel: Int,
    optionLabel: (Int) -> String,
    onSelect: (Int) -> Unit,
) {
    // Level text is resolved through resources inside the description lambda, while the none and
    // slots labels are resolved once per composition just below.
    val resources = LocalContext.current.resources
    val noneLabel = stringResource(R.string.common_none)
    val slotsLabel = stringResource(R.string.augment_slots)
    val options = (0..maxLevel).toList()
    SegmentedChoiceRow(
        label = groupLabel,
        options = options,
        selected = currentLevel,
        optionLabel = optionLabel,
        // Spoken description of each option: its level and, when a cost is known, its slot cost.
        optionContentDescription = { option ->
            val level = if (option != 0) resources.getString(R.string.level_full, option) else noneLabel
            if (option <= 0 || optionCost == null) {
                "$title: $level"
            } else {
                "$title: $level; $slotsLabel: ${optionCost(option)}"
            }
        },
        onSelect = onSelect,
    )
}

/**
 * Draws a rounded track with a filled part proportional to used over budget.
 */
@Composable
private fun AugmentSlotBar(
    used: Int,
    budget: Int,
    modifier: Modifier = Modifier,
) {
    // A budget of 0 or less gives an empty bar, which avoids dividing by zero. The clamp keeps an
    // over-budget bar at full width: used 7 and budget 5 gives 1.4, clamped to 1.0, while used 3
    // and budget 5 fills 60 percent.
    val progress = if (budget <= 0) 0f else (used.toFloat() / budget).coerceIn(0f, 1f)
    // Red only when strictly over budget, so exactly at budget (5 of 5) stays the primary colour.
    val progressColor = if (used > budget) {
        MaterialTheme.colorScheme.error
    } else {
        MaterialTheme.colorScheme.primary
    }
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerHighest),
    ) {
        // fillMaxWidth(progress) fixes the width fraction first, then fillMaxSize fills the
        // height; the clip on the outer box rounds the fill as well.
        Box(
            modifier = Modifier
                .fillMaxWidth(progress)
                .fillMaxSize()
                .background(progressColor),
        )
    }
}

/**
 * Footer text using the same 32dp side insets as AugmentSectionTitle, so the error lines up with
 * the section header.
 */
@Composable
private fun SectionFooter(
    text: String,
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant,
) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 32.dp, top = 4.dp, end = 32.dp),
        color = color,
        style = MaterialTheme.typography.bodySmall,
    )
}

/**
 * Maps each bonus to its display string. The when is exhaustive over the enum, so a new
 * AugmentBonus entry will not compile until a branch is added here.
 */
@Composable
private fun AugmentBonus.label(): String =
    when (this) {
        AugmentBonus.Attack -> stringResource(R.string.augment_attack)
        AugmentBonus.Affinity -> stringResource(R.string.augment_affinity)
        AugmentBonus.Defense -> stringResource(R.string.augment_defense)
        AugmentBonus.HealthRegen -> stringResource(R.string.augment_health_regen)
        AugmentBonus.Element -> stringResource(R.string.augment_element_status)
        AugmentBonus.SlotUpgrade -> stringResource(R.string.augment_slot_upgrade)
    }

/**
 * Shares the attack, affinity, element and defense strings with the AugmentBonus labels; like that
 * mapping, a new CustomUpgradeMod entry needs its own branch.
 */
@Composable
private fun CustomUpgradeMod.label(): String =
    when (this) {
        CustomUpgradeMod.Attack -> stringResource(R.string.augment_attack)
        CustomUpgradeMod.Affinity -> stringResource(R.string.augment_affinity)
        CustomUpgradeMod.Element -> stringResource(R.string.augment_element_status)
        CustomUpgradeMod.Defense -> stringResource(R.string.augment_defense)
        CustomUpgradeMod.Sharpness -> stringResource(R.string.augment_sharpness)
    }

/**
 * Shows an element icon beside text; when the element has no icon, a 20dp spacer keeps the text at
 * the same indent as rows that have one.
 */
@Composable
private fun ElementLabel(
    element: WeaponElement,
    text: String,
    color: Color = MaterialTheme.colorScheme.onSurface,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        element.iconResOrNull()?.let { AppAssetIcon(it, size = 20.dp) } ?: Spacer(Modifier.size(20.dp))
        androidx.compose.material3.Text(text, color = color)
    }
}

/** Row order of the augment pickers; the Element row shows only for weapons with an element. */
internal val AugmentationBonusOrder: List<AugmentBonus> = AugmentBonus.entries

/** Row order of the custom upgrade pickers. */
internal val CustomUpgradeModOrder: List<CustomUpgradeMod> = CustomUpgradeMod.entries
