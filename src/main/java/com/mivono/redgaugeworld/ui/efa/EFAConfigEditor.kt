/*
 * Edits an effective-attack config held by EFAConfigEditorViewModel. The screen renders the view
 * model's uiState and forwards each edit to a view-model callback, mostly through adapters
 * remembered per view model. Hitzone, motion value and sharpness are chosen on separate screens,
 * and each result comes back as JSON that is decoded, applied and then removed. One-off view-model
 * events go to EFAConfigEditorCollector, which is given the snackbar state, the message strings
 * and the name dialog's state.
 */
package com.mivono.redgaugeworld.ui.efa

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.mivono.pebble.LabeledContent
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.NavigationRow
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Picker
import com.mivono.pebble.PlainTextField
import com.mivono.pebble.Section
import com.mivono.pebble.SectionItemRole
import com.mivono.pebble.Stepper
import com.mivono.pebble.Toggle
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.data.share.shareJson
import com.mivono.redgaugeworld.model.Item
import com.mivono.redgaugeworld.model.MotionValueSelection
import com.mivono.redgaugeworld.model.SharpnessMode
import com.mivono.redgaugeworld.ui.components.HitzoneGridView
import com.mivono.redgaugeworld.ui.components.MotionValueLabel
import com.mivono.redgaugeworld.ui.components.NamedSaveDialog
import com.mivono.redgaugeworld.ui.components.labelResource
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.navigation.Route
import kotlin.math.roundToInt

/**
 * The EFA config editor. Picker results come back into [entry]'s saved state ("picker_hitzone_target",
 * "picker_motion_value", "picker_sharpness_mode"), and each picker is seeded from the "*_seed" keys
 * written there before it opens.
 */
@Composable
fun EFAConfigEditor(
    entry: NavBackStackEntry,
    viewModel: EFAConfigEditorViewModel = hiltViewModel(entry),
) {
    // With the default lifecycle state, collection pauses while the screen is below STARTED, so
    // uiState updates only resume once the screen is visible again.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navigator = LocalNavigator.current
    // Seeds for the pickers are written to, and their results read from, this entry's
    // SavedStateHandle.
    val handle = entry.savedStateHandle
    // Remembered so that the same host state is shared by the collector and the SnackbarHost below
    // across recompositions.
    val snackbarState = remember { SnackbarHostState() }
    // The dialog's typed name and its open flag are held with plain remember. Both reset if the
    // composition is recreated, for example when the activity is recreated.
    val newConfigName = remember { mutableStateOf("") }
    val showNameDialog = remember { mutableStateOf(false) }

    // A new collector is built on every recomposition with the current strings. The LaunchedEffect
    // below keeps the instance captured on its first run, because it restarts only when the view
    // model changes.
    val collector = EFAConfigEditorCollector(
        fromSearch = viewModel.fromSearch,
        navigator = navigator,
        snackbarState = snackbarState,
        nameTakenText = stringResource(R.string.common_name_taken),
        hitzoneNotSetText = stringResource(R.string.efa_select_hitzone_message),
        motionValueNotSetText = stringResource(R.string.efa_select_motion_value_message),
        newConfigNameState = newConfigName,
        showNameDialogState = showNameDialog,
    )
    // Keyed on the view model, so collection restarts only if a different view model instance is
    // passed in.
    LaunchedEffect(viewModel) { viewModel.events.collect(collector) }

    // Results handed back by the pickers; each is taken once and removed.
    LaunchedEffect(entry) {
        // getStateFlow emits the stored value first, so a result written while this screen sat in
        // the back stack is applied as soon as the effect starts.
        handle.getStateFlow<String?>("picker_hitzone_target", null).collect { json ->
            json ?: return@collect
            // A payload that fails to decode is dropped without any message, and the view model is
            // not called.
            runCatching { shareJson.decodeFromString(HitzoneTargetPayload.serializer(), json) }
                .getOrNull()?.let(viewModel::onHitzoneTargetChange)
            // The key is removed whether or not decoding worked, so the same result is never
            // applied twice.
            handle.remove<String>("picker_hitzone_target")
        }
    }
    // The motion value picker's result is taken once in the same way, decoded as a
    // MotionValueSelection.
    LaunchedEffect(entry) {
        handle.getStateFlow<String?>("picker_motion_value", null).collect { json ->
            json ?: return@collect
            runCatching { shareJson.decodeFromString(MotionValueSelection.serializer(), json) }
                .getOrNull()?.let(viewModel::onMotionValueChange)
            handle.remove<String>("picker_motion_value")
        }
    }
    // The sharpness picker's result is taken once in the same way, decoded as a SharpnessMode.
    LaunchedEffect(entry) {
        handle.getStateFlow<String?>("picker_sharpness_mode", null).collect { json ->
            json ?: return@collect
            runCatching { shareJson.decodeFromString(SharpnessMode.serializer(), json) }
                .getOrNull()?.let(viewModel::onSharpnessModeChange)
            handle.remove<String>("picker_sharpness_mode")
        }
    }

    // Runs before either hitzone screen opens and seeds it with the current target as a
    // HitzoneTargetPayload. With no target set, null is stored under the seed key.
    fun seedHitzoneTarget() {
        handle["picker_hitzone_target_seed"] =
            uiState.target?.let { shareJson.encodeToString(HitzoneTargetPayload.serializer(), HitzoneTargetPayload.from(it)) }
    }

    MaterialBarsScaffold(
        topBar = { barModifier ->
            PebbleTopBar(
                title = stringResource(R.string.efa_editor_title),
                modifier = barModifier,
                onBack = { navigator.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
            ) {
                // The glossary screen is pushed without any seed, so nothing comes back from it.
                IconButton(onClick = { navigator.navigate(Route.EFAGlossary) }) {
                    Icon(Icons.Outlined.Info, contentDescription = stringResource(R.string.efa_glossary))
                }
                // Save only calls the view model. Anything that follows, such as opening the name
                // dialog, has to arrive through viewModel.events.
                IconButton(onClick = viewModel::onSaveClick) {
                    Icon(Icons.Outlined.Check, contentDescription = stringResource(R.string.efa_save_config))
                }
            }
        },
        snackbarHost = { SnackbarHost(snackbarState) },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(padding),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Section(role = SectionItemRole.Form) {
                item {
                    // Remembering each adapter per view model hands the field the same callback
                    // instance on every recomposition.
                    val onNameChange = remember(viewModel) { NameChangeAdapter(viewModel) }
                    LabeledContent(stringResource(R.string.common_name)) {
                        PlainTextField(
                            value = uiState.name,
                            onValueChange = onNameChange,
                            contentPadding = PaddingValues(0.dp),
                            placeholder = stringResource(R.string.common_untitled),
                        )
                    }
                }
                item {
                    val onWeaponTypeChange = remember(viewModel) { WeaponTypeChangeAdapter(viewModel) }
                    // The choices are the keys of weaponTypeNames, in that map's iteration order.
                    // A type missing from the map shows as empty text.
                    Picker(
                        title = stringResource(R.string.search_weapon_type),
                        selectedText = uiState.weaponTypeNames[uiState.weaponType].orEmpty(),
                        items = uiState.weaponTypeNames.keys.toList(),
                        itemText = { uiState.weaponTypeNames[it].orEmpty() },
                        onItemSelected = onWeaponTypeChange,
                        isItemSelected = { it == uiState.weaponType },
                    )
                }
                // The weapon state row is left out entirely when uiState lists no weapon states.
                if (uiState.weaponStates.isNotEmpty()) {
                    item {
                        val onWeaponStateChange = remember(viewModel) { WeaponStateChangeAdapter(viewModel) }
                        // The selected text is empty when weaponStateId matches no listed state.
                        // The view model receives only the chosen state's id.
                        Picker(
                            title = stringResource(R.string.efa_weapon_state),
                            selectedText = uiState.weaponStates.firstOrNull { it.id == uiState.weaponStateId }
                                ?.localizedName.orEmpty(),
                            items = uiState.weaponStates,
                            itemText = { it.localizedName },
                            onItemSelected = { onWeaponStateChange(it.id) },
                            isItemSelected = { it.id == uiState.weaponStateId },
                        )
                    }
                }
            }

            Section(title = stringResource(R.string.efa_hitzone)) {
                item {
                    // The monster row shows a value only for HitzoneSummary.Text, and the custom
                    // row only for HitzoneSummary.Custom. At most one of the two rows ever shows a
                    // value.
                    NavigationRow(
                        title = stringResource(R.string.efa_monster_hitzone),
                        value = (uiState.targetSummary as? HitzoneSummary.Text)?.value,
                        onClick = {
                            seedHitzoneTarget()
                            navigator.navigate(Route.MonsterPicker)
                        },
                    )
                }
                item {
                    NavigationRow(
                        title = stringResource(R.string.common_custom),
                        value = if (uiState.targetSummary == HitzoneSummary.Custom) stringResource(R.string.common_custom) else null,
                        onClick = {
                            seedHitzoneTarget()
                            navigator.navigate(Route.CustomHitzone)
                        },
                    )
                }
                // The hitzone grid is added only once a target is set. The two thresholds come
                // straight from the view model.
                uiState.target?.let { target ->
                    item {
                        HitzoneGridView(
                            sever = target.hitzones.sever,
                            blunt = target.hitzones.blunt,
                            shot = target.hitzones.shot,
                            fire = target.hitzones.fire,
                            water = target.hitzones.water,
                            ice = target.hitzones.ice,
                            thunder = target.hitzones.thunder,
                            dragon = target.hitzones.dragon,
                            physicalThreshold = viewModel.physicalHitzoneThreshold,
                            elementThreshold = viewModel.elementHitzoneThreshold,
                            tenderized = target.isWoundedPart,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        )
                    }
                }
            }

            Section {
                item {
                    // A Move selection is shown by the localized name whose entry in motionValues
                    // has the same name. Any other selection, or a move missing from that list,
                    // passes null.
                    val moveName = (uiState.motionValue as? MotionValueSelection.Move)?.let { move ->
                        uiState.motionValues.firstOrNull { it.name == move.name }?.localizedName
                    }
                    MotionValueLabel(
                        selection = uiState.motionValue,
                        localizedMoveName = moveName,
                        modifier = Modifier.clickable {
                            // The current selection, or null when there is none, becomes the
                            // picker's seed. The route carries the weapon type's rawValue.
                            handle["picker_motion_value_seed"] = uiState.motionValue
                                ?.let { shareJson.encodeToString(MotionValueSelection.serializer(), it) }
                            navigator.navigate(Route.MotionValueMovePicker(uiState.weaponType.rawValue))
                        },
                    )
                }
                item {
                    // This seed is always written as a value, never null, because the current
                    // sharpnessMode is encoded directly.
                    NavigationRow(
                        title = stringResource(R.string.efa_sharpness),
                        value = sharpnessText(uiState.sharpnessMode),
                        onClick = {
                            handle["picker_sharpness_mode_seed"] =
                                shareJson.encodeToString(SharpnessMode.serializer(), uiState.sharpnessMode)
                            navigator.navigate(Route.SharpnessPicker)
                        },
                    )
                }
            }

            // Both sections draw nothing when their list in uiState is empty.
            SkillUptimeSection(uiState, viewModel)
            ItemBonusSection(uiState, viewModel)
            // The padding on an otherwise empty Spacer leaves space at the bottom of the scrolling
            // column.
            Spacer(Modifier.padding(bottom = 16.dp))
        }
    }

    // nameTaken is fixed to false, so the dialog itself never marks a clash. On confirm the dialog
    // closes first, then the typed name goes to onConfirmName.
    if (showNameDialog.value) {
        NamedSaveDialog(
            title = stringResource(R.string.efa_save_config),
            name = newConfigName.value,
            onNameChange = { newConfigName.value = it },
            nameTaken = false,
            onDismiss = { showNameDialog.value = false },
            onConfirm = {
                showNameDialog.value = false
                viewModel.onConfirmName(newConfigName.value)
            },
        )
    }
}

@Composable
private fun SkillUptimeSection(uiState: EFAConfigEditorUiState, viewModel: EFAConfigEditorViewModel) {
    if (uiState.skillUptimes.isEmpty()) return
    val onSkillUptimeChange = remember(viewModel) { SkillUptimeChangeAdapter(viewModel) }
    val onAdjustAll = remember(viewModel) { AdjustAllUptimesAdapter(viewModel) }
    Section(title = stringResource(R.string.efa_skill_uptimes)) {
        item {
            val label = stringResource(R.string.efa_adjust_all_uptimes)
            LabeledContent(label) {
                // The stepper shows the mean uptime as a whole percent; for example, uptimes 0.5
                // and 0.75 average 0.625, shown as 63. Each tap sends ±0.1 to the adjust-all
                // adapter. Decrease stays enabled while any uptime is above 0, and increase while
                // any is below 1.
                Stepper(
                    value = (uiState.skillUptimes.map { it.uptime }.average() * 100).roundToInt(),
                    onIncrement = { onAdjustAll(0.1) },
                    onDecrement = { onAdjustAll(-0.1) },
                    canDecrease = uiState.skillUptimes.any { it.uptime > 0.0 },
                    canIncrease = uiState.skillUptimes.any { it.uptime < 1.0 },
                    decreaseLabel = stringResource(R.string.action_decrease_value, label),
                    increaseLabel = stringResource(R.string.action_increase_value, label),
                )
            }
        }
        uiState.skillUptimes.forEach { uptime ->
            item {
                Column(Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
                    // The label rounds each uptime to a whole percent; for example, 0.35 shows as
                    // 35%.
                    LabeledContent(uptime.skill.localizedName, "${(uptime.uptime * 100).roundToInt()}%")
                    // With the default 0 to 1 range, steps = 9 gives 11 stops, one every 0.1, so
                    // the slider snaps to tenths before the value is sent as a Double.
                    Slider(
                        value = uptime.uptime.toFloat(),
                        onValueChange = { onSkillUptimeChange(uptime.skill, it.toDouble()) },
                        steps = 9,
                    )
                }
            }
        }
    }
}

/**
 * Draws nothing when uiState has no item families.
 */
@Composable
private fun ItemBonusSection(uiState: EFAConfigEditorUiState, viewModel: EFAConfigEditorViewModel) {
    if (uiState.itemFamilies.isEmpty()) return
    val onItemEnabled = remember(viewModel) { ItemEnabledAdapter(viewModel) }
    val onFamilySelected = remember(viewModel) { ItemFamilySelectedAdapter(viewModel) }
    val enabled = uiState.enabledItemNames
    val noneText = stringResource(R.string.common_none)
    Section(title = stringResource(R.string.efa_item_bonuses)) {
        // Each family becomes one row. A single item is a plain on/off toggle, while a larger
        // family is a picker with a leading None entry, so at most one of its items is chosen
        // there.
        uiState.itemFamilies.forEach { family ->
            item {
                if (family.size == 1) {
                    val item = family.single()
                    Toggle(item.localizedName, item.name in enabled, { onItemEnabled(item.name, it) })
                } else {
                    // If several items of a family are enabled, the first in family order is shown
                    // as selected.
                    val selected = family.firstOrNull { it.name in enabled }
                    // Choosing an entry sends every name in the family together with the chosen
                    // name, or null for None.
                    Picker<Item?>(
                        title = family.joinToString(" / ") { it.localizedName },
                        selectedText = selected?.localizedName ?: noneText,
                        items = listOf(null) + family,
                        itemText = { it?.localizedName ?: noneText },
                        onItemSelected = { onFamilySelected(family.map(Item::name), it?.name) },
                        isItemSelected = { it == selected },
                    )
                }
            }
        }
    }
}

/**
 * Peak with a tier shows the peak label and the tier's name, and Peak without a tier shows the
 * auto label. Average shows its count in parentheses; for example, count 5 gives the average label
 * followed by "(5)".
 */
@Composable
private fun sharpnessText(mode: SharpnessMode): String = when (mode) {
    is SharpnessMode.Peak -> mode.tier?.let { "${stringResource(R.string.efa_peak)} (${stringResource(it.labelResource())})" }
        ?: stringResource(R.string.efa_peak_auto)
    is SharpnessMode.Average -> "${stringResource(R.string.efa_average)} (${mode.count})"
}

