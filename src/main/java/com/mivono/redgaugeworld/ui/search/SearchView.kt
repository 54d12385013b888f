/*
 * Renders the search form from SearchViewModel's uiState and turns every edit, menu choice and
 * button press into a call on the view model. The skill, weapon, armor and charm pickers talk back
 * through the entry's SavedStateHandle: before navigating, the screen writes the current selection
 * under a *_seed key, and PickerResult later reads, removes and decodes the picker's answer from
 * the matching key. One-off events go to SearchEventCollector, which is given the snackbar host,
 * the navigator, two resolved messages and the two shared dialog flags. The name dialogs rely on
 * two pieces of state moving together: nameDialog chooses which dialog draws, and showSaveDialog
 * decides when it is cleared.
 */
package com.mivono.redgaugeworld.ui.search

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.mivono.pebble.LabeledContent
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.NavigationRow
import com.mivono.pebble.PebbleDropdownMenu
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Picker
import com.mivono.pebble.Section
import com.mivono.pebble.Stepper
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.data.share.ShareLink
import com.mivono.redgaugeworld.model.CompactSkillLevel
import com.mivono.redgaugeworld.model.ExportFile
import com.mivono.redgaugeworld.model.ExportSearch
import com.mivono.redgaugeworld.model.ManualArmorLock
import com.mivono.redgaugeworld.model.ResistanceType
import com.mivono.redgaugeworld.model.Search
import com.mivono.redgaugeworld.ui.components.NamedSaveDialog
import com.mivono.redgaugeworld.ui.components.RenameDialog
import com.mivono.redgaugeworld.ui.components.SkillLevelView
import com.mivono.redgaugeworld.ui.components.WeaponTypePicker
import com.mivono.redgaugeworld.ui.components.labelRes
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.navigation.Route
import java.util.UUID
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** Which name dialog of the overflow menu is open. */
private enum class SearchNameDialog { Save, SaveAs, Rename }

/**
 * The Search tab: the search form, running a search, and the overflow menu. The pickers it opens
 * hand their results back through [entry]'s saved state (picker_* keys, seeded before opening).
 */
@Composable
fun SearchView(entry: NavBackStackEntry, viewModel: SearchViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle stops collecting while the screen is below STARTED, so the state
    // can lag until the screen is visible again.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val navigator = LocalNavigator.current
    val context = LocalContext.current
    val handle = entry.savedStateHandle
    val snackbarState = remember { SnackbarHostState() }
    var showMenu by remember { mutableStateOf(false) }
    var nameDialog by remember { mutableStateOf<SearchNameDialog?>(null) }
    var dialogName by remember { mutableStateOf("") }
    // These two flags are MutableState objects, not delegated vars, because they are handed to
    // SearchEventCollector and openNameDialog, which write them from outside this composable's
    // scope.
    val showSaveDialog = remember { mutableStateOf(false) }
    val showStartNewDialog = remember { mutableStateOf(false) }
    // Resolved here because stringResource works only during composition, while the event
    // collector runs in a coroutine and needs the finished text.
    val noBuildsFound = stringResource(R.string.search_no_builds_found)
    val nameTaken = stringResource(R.string.common_name_taken)

    // Keyed on the view model, so collection restarts only when a different instance is supplied,
    // and it stops when the screen leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.events.collect(
            SearchEventCollector(snackbarState, navigator, noBuildsFound, nameTaken, showSaveDialog, showStartNewDialog),
        )
    }
    // The save dialog closes on SaveSucceeded through the collector's flag.
    LaunchedEffect(showSaveDialog.value) { if (!showSaveDialog.value) nameDialog = null }
    // The tutorial opens by itself the first time the tab is shown.
    LaunchedEffect(Unit) {
        // Runs each time the screen enters composition; the mark is written before navigating
        // away.
        if (!viewModel.didShowSearchTutorial()) {
            viewModel.markSearchTutorialShown()
            navigator.navigate(Route.SearchTutorial)
        }
    }
    // Called on every resume, which includes coming back from any picker or other screen opened
    // from here.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.onScreenResumed() }

    // Each of the seven PickerResult calls below watches one key; the skill, weapon, armor and
    // charm ones decode a JSON list in the same shape as the seed written before that picker
    // opened.
    PickerResult(handle, "picker_target_skills", ListSerializer(CompactSkillLevel.serializer())) { skills ->
        // The skill picker publishes deselected skills with level 0.
        viewModel.applyTargetSkillNames(skills.filter { it.level > 0 })
    }
    PickerResult(handle, "picker_manual_weapon_locks", ListSerializer(String.serializer())) { viewModel.applyManualWeaponLockIds(it) }
    PickerResult(handle, "picker_manual_armor_locks", ListSerializer(ManualArmorLock.serializer())) { viewModel.onManualArmorLocksChange(it) }
    PickerResult(handle, "picker_manual_charm_locks", ListSerializer(String.serializer())) { viewModel.applyManualCharmNames(it) }
    // The EFA config result reaches the view model even when it does not parse, as null, while
    // build and search ids that fail to parse are dropped without any call.
    PickerResult(handle, PICKER_EFA_CONFIG_KEY, null) { id: String -> viewModel.onEFAConfigChange(id.toUUIDOrNull()) }
    PickerResult(handle, PICKED_BUILD_ID_KEY, null) { id: String -> id.toUUIDOrNull()?.let(viewModel::onBuildPicked) }
    PickerResult(handle, PICKED_SEARCH_ID_KEY, null) { id: String -> id.toUUIDOrNull()?.let(viewModel::onLoadSaved) }

    // The title falls back to the generic search title whenever no search name is set.
    MaterialBarsScaffold(
        topBar = { barModifier ->
            PebbleTopBar(
                title = state.currentSearchName ?: stringResource(R.string.search_title),
                modifier = barModifier,
                actions = {
                    IconButton(onClick = { showMenu = true }, content = moreOptionsIcon)
                    PebbleDropdownMenu(expanded = showMenu, onDismissRequest = { showMenu = false }) {
                        // The menu is closed first, so it is already hidden when the action opens
                        // a dialog or navigates.
                        fun pick(action: () -> Unit) {
                            showMenu = false
                            action()
                        }
                        // Resets the form at once, with no confirmation dialog.
                        DropdownMenuItem(text = newSearchText, leadingIcon = newSearchIcon, onClick = { pick(viewModel::onResetSearch) })
                        DropdownMenuItem(text = saveText, leadingIcon = saveIcon, onClick = {
                            pick {
                                // A loaded search is saved in place; an unsaved one asks for a name.
                                val current = state.currentSearchName
                                if (current != null) viewModel.onSaveCurrent(current, replaceExisting = true)
                                else openNameDialog(SearchNameDialog.Save, "", { nameDialog = it }, { dialogName = it }, showSaveDialog)
                            }
                        })
                        // Save As starts from the current name, or an empty field when none is
                        // loaded, and its confirm is the only path here that passes saveAs = true.
                        DropdownMenuItem(text = saveAsText, leadingIcon = saveAsIcon, onClick = {
                            pick { openNameDialog(SearchNameDialog.SaveAs, state.currentSearchName.orEmpty(), { nameDialog = it }, { dialogName = it }, showSaveDialog) }
                        })
                        // Rename is offered only while currentSearchId is set; Save As has no such
                        // guard.
                        if (state.currentSearchId != null) {
                            DropdownMenuItem(text = renameText, leadingIcon = renameIcon, onClick = {
                                pick { openNameDialog(SearchNameDialog.Rename, state.currentSearchName.orEmpty(), { nameDialog = it }, { dialogName = it }, showSaveDialog) }
                            })
                        }
                        DropdownMenuItem(text = savedSearchesText, leadingIcon = savedSearchesIcon, onClick = { pick { navigator.navigate(Route.SavedSearchList) } })
                        DropdownMenuItem(text = newFromBuildText, leadingIcon = newFromBuildIcon, onClick = { pick { navigator.navigate(Route.BuildSearchPicker) } })
                        // Sharing reads the state from this composition, so it also works on a
                        // form that was never saved.
                        DropdownMenuItem(text = shareText, leadingIcon = shareIcon, onClick = { pick { shareSearch(context, state) } })
                        DropdownMenuItem(text = howToSearchText, leadingIcon = howToSearchIcon, onClick = { pick { navigator.navigate(Route.SearchTutorial) } })
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarState) },
    ) { contentPadding ->
        Column(
            Modifier.verticalScroll(rememberScrollState()).padding(top = contentPadding.calculateTopPadding(), bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The EFA config picker gets the weapon type and the current config id as route
            // arguments rather than a seed in the saved state; an empty string stands for no
            // selection.
            SearchSettingsSection(state, viewModel, onEFAConfigClick = {
                navigator.navigate(Route.EFAConfigPicker(state.weaponType.rawValue, state.selectedEFAConfigId?.toString().orEmpty()))
            })
            Section(title = stringResource(R.string.search_target_skills)) {
                // One row per target skill; removal passes the skill's name, not the row's
                // position.
                state.targetSkillLevels.forEach { target ->
                    item {
                        Row(Modifier.padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                            Row(Modifier.weight(1f)) { SkillLevelView(skillLevel = target) }
                            IconButton(onClick = { viewModel.onDeleteTargetSkill(target.skill.name) }, content = removeIcon)
                        }
                    }
                }
                item {
                    // The seed and weapon type are written before navigate is called, so they are
                    // already in the saved state when the picker opens; levels travel as
                    // CompactSkillLevel name and level pairs.
                    NavigationRow(title = stringResource(R.string.search_target_skills), onClick = {
                        handle["picker_target_skills_seed"] = PickerJson.encodeToString(
                            ListSerializer(CompactSkillLevel.serializer()),
                            state.targetSkillLevels.map { CompactSkillLevel(it.skill.name, it.level) },
                        )
                        handle["picker_target_skills_weapon_type"] = state.weaponType.rawValue
                        navigator.navigate(Route.SkillLevelPicker)
                    })
                }
            }
            ResistanceSection(state, viewModel)
            Section(header = emptySlotsHeader, footer = emptySlotsFooter) {
                (1..3).forEach { level ->
                    item {
                        // Slot levels 1 to 3 are always listed, and a level with no stored
                        // requirement shows 0: for requirements [level 2, count 1] the rows read
                        // 0, 1, 0.
                        val count = state.emptySlotRequirements.firstOrNull { it.level == level }?.count ?: 0
                        LabeledContent(stringResource(R.string.slot_level_short, level)) {
                            // The view model receives the new absolute count, not a delta;
                            // decrement is disabled at 0, so this row never asks for -1.
                            Stepper(
                                value = count,
                                onIncrement = { viewModel.onEmptySlotRequirementChange(level, count + 1) },
                                onDecrement = { viewModel.onEmptySlotRequirementChange(level, count - 1) },
                                canDecrease = count > 0,
                            )
                        }
                    }
                }
            }
            Section(header = manualLocksHeader, footer = manualLocksFooter) {
                item {
                    // Each lock picker is seeded in its own shape, weapons by id, armor as full
                    // ManualArmorLock objects, charms by name, matching what the results above
                    // decode; only the weapon picker is also told the current weapon type.
                    NavigationRow(
                        title = stringResource(R.string.inventory_weapons),
                        value = state.manualWeaponLocks.size.toString(),
                        onClick = {
                            handle["picker_manual_weapon_locks_seed"] = encodeNames(state.manualWeaponLocks.map { it.id })
                            handle["picker_weapon_type_context"] = state.weaponType.rawValue
                            navigator.navigate(Route.WeaponPicker)
                        },
                    )
                }
                item {
                    NavigationRow(
                        title = stringResource(R.string.inventory_armor),
                        value = state.manualArmorLocks.size.toString(),
                        onClick = {
                            handle["picker_manual_armor_locks_seed"] =
                                PickerJson.encodeToString(ListSerializer(ManualArmorLock.serializer()), state.manualArmorLocks)
                            navigator.navigate(Route.ArmorPicker())
                        },
                    )
                }
                item {
                    NavigationRow(
                        title = stringResource(R.string.inventory_charms),
                        value = state.manualCharmLocks.size.toString(),
                        onClick = {
                            handle["picker_manual_charm_locks_seed"] = encodeNames(state.manualCharmLocks.map { it.name })
                            navigator.navigate(Route.CharmPicker)
                        },
                    )
                }
            }
            // The whole exclusions section is left out while there are no rows.
            if (state.exclusionRows.isNotEmpty()) {
                Section(header = exclusionsHeader, footer = exclusionsFooter) {
                    state.exclusionRows.forEach { row ->
                        item {
                            Row(Modifier.padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                                Text(row.title, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                                IconButton(onClick = { viewModel.onRemoveExclusion(row.target) }, content = removeIcon)
                            }
                        }
                    }
                }
            }
            // isSearching decides which button the row shows; both go straight to the view model.
            SearchRunRow(state, onStart = viewModel::onStartSearch, onStop = viewModel::onCancelSearch)
        }
    }

    // Both dialogs compare the trimmed input with the saved names, so "Fire " counts as taken when
    // "Fire" is saved.
    nameDialog?.let { dialog ->
        val taken = dialogName.trim() in state.savedSearchNames
        when (dialog) {
            // Confirm hands the dialog's replace choice to the view model and leaves
            // showSaveDialog alone, so the dialog stays open until the collector lowers the flag
            // or the user dismisses it.
            SearchNameDialog.Save, SearchNameDialog.SaveAs -> NamedSaveDialog(
                title = stringResource(if (dialog == SearchNameDialog.Save) R.string.search_save_search else R.string.share_save_as),
                name = dialogName,
                onNameChange = { dialogName = it },
                nameTaken = taken,
                onDismiss = { showSaveDialog.value = false },
                onConfirm = { replace ->
                    viewModel.onSaveCurrent(dialogName, replaceExisting = replace, saveAs = dialog == SearchNameDialog.SaveAs)
                },
            )
            // Unlike the save dialogs, this one closes right on confirm. The current name is
            // exempt from the taken check, so renaming "Fire" to "Fire" is not flagged although
            // "Fire" is among the saved names; the trimmed input is compared with the stored name
            // as it is.
            SearchNameDialog.Rename -> RenameDialog(
                title = stringResource(R.string.action_rename),
                name = dialogName,
                onNameChange = { dialogName = it },
                nameTaken = taken && dialogName.trim() != state.currentSearchName,
                onDismiss = { showSaveDialog.value = false },
                onConfirm = {
                    viewModel.onRenameCurrent(dialogName)
                    showSaveDialog.value = false
                },
            )
        }
    }

    // The collector raises this flag. Each way of closing, an outside tap, Start or Cancel, makes
    // exactly one call, confirm or cancel, and then lowers the flag.
    if (showStartNewDialog.value) {
        AlertDialog(
            onDismissRequest = {
                viewModel.onCancelBuildSearchSeed()
                showStartNewDialog.value = false
            },
            title = startNewTitleText,
            text = startNewMessageText,
            confirmButton = {
                TextButton(onClick = {
                    viewModel.onConfirmBuildSearchSeed()
                    showStartNewDialog.value = false
                }, content = startButtonText)
            },
            dismissButton = {
                TextButton(onClick = {
                    viewModel.onCancelBuildSearchSeed()
                    showStartNewDialog.value = false
                }, content = cancelButtonText)
            },
        )
    }
}

/**
 * Setting shown to true is what lets the dialog close later: dismiss only writes false, and the
 * effect that clears nameDialog runs when that flag changes, so a false-to-false dismiss would
 * leave the dialog on screen.
 */
private fun openNameDialog(
    dialog: SearchNameDialog,
    name: String,
    setDialog: (SearchNameDialog) -> Unit,
    setName: (String) -> Unit,
    shown: MutableState<Boolean>,
) {
    setName(name)
    setDialog(dialog)
    shown.value = true
}

/**
 * The config row shows the selected config's name, or the no-config text when the id is null or
 * not found in efaConfigs.
 */
@Composable
private fun SearchSettingsSection(state: SearchUiState, viewModel: SearchViewModel, onEFAConfigClick: () -> Unit) {
    Section(title = stringResource(R.string.search_settings)) {
        item {
            WeaponTypePicker(
                label = stringResource(R.string.search_weapon_type),
                selectedType = state.weaponType,
                typeDisplayNames = state.typeDisplayNames,
                onSelect = viewModel::onWeaponTypeChange,
            )
        }
        item {
            // Choices come from Search.resultLimitOptions, and the current one is marked by
            // equality with state.resultLimit.
            Picker(
                title = stringResource(R.string.search_result_limit),
                selectedText = state.resultLimit.toString(),
                items = Search.resultLimitOptions,
                itemText = { it.toString() },
                onItemSelected = viewModel::onResultLimitChange,
                isItemSelected = { it == state.resultLimit },
            )
        }
        item {
            NavigationRow(
                title = stringResource(R.string.common_config),
                value = state.efaConfigs.firstOrNull { it.id == state.selectedEFAConfigId }?.name
                    ?: stringResource(R.string.common_no_config),
                onClick = onEFAConfigClick,
            )
        }
    }
}

@Composable
private fun ResistanceSection(state: SearchUiState, viewModel: SearchViewModel) {
    Section(
        header = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Row(Modifier.weight(1f)) { SectionHeaderText(stringResource(R.string.search_resistance_requirements)) }
                // Passing an empty list clears every resistance requirement at once.
                IconButton(onClick = { viewModel.onResistancesChange(emptyList()) }, content = resetIcon)
            }
        },
    ) {
        item {
            LabeledContent(stringResource(R.string.search_resistances)) {
                // The combined stepper shows the lowest requirement, or 0 when there are none: for
                // fire 3 and water 1 it reads 1, and each press shifts them all by one through
                // onAllResistancesStep.
                Stepper(
                    value = state.resistanceRequirements.minOfOrNull { it.minimumValue } ?: 0,
                    onIncrement = { viewModel.onAllResistancesStep(1) },
                    onDecrement = { viewModel.onAllResistancesStep(-1) },
                )
            }
        }
        ResistanceType.entries.forEach { type ->
            item {
                // Null means no requirement for this type; it displays as 0 but, unlike a stored
                // 0, cannot be decreased.
                val value = state.resistanceRequirements.firstOrNull { it.resistance == type }?.minimumValue
                LabeledContent(stringResource(type.labelRes())) {
                    // Worked steps: none, then + gives 0; 0, then − gives -1; -5, then − gives
                    // null; increasing stops once the value reaches 20.
                    Stepper(
                        value = value ?: 0,
                        // Stepping below -5 clears the requirement.
                        onIncrement = { viewModel.onResistanceRequirementChange(type, (value ?: -1) + 1) },
                        onDecrement = { viewModel.onResistanceRequirementChange(type, (value ?: 0).minus(1).takeIf { it >= -5 }) },
                        canDecrease = value != null,
                        canIncrease = (value ?: 0) < 20,
                    )
                }
            }
        }
    }
}

@Composable
private fun SearchRunRow(state: SearchUiState, onStart: () -> Unit, onStop: () -> Unit) {
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // While searching, the text shows elapsed seconds and results found so far, and Stop stays
        // disabled once stopping has begun, so it cannot be sent twice.
        if (state.isSearching) {
            Text(
                stringResource(R.string.search_running) + " " + state.searchElapsedSeconds + "s · " +
                    stringResource(R.string.common_found_count, state.resultsFoundDuringSearch),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Button(onClick = onStop, enabled = !state.isStoppingSearch, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(if (state.isStoppingSearch) R.string.action_stopping else R.string.action_stop))
            }
        } else {
            // Search stays disabled until the inventory is present in the state.
            Button(onClick = onStart, enabled = state.inventory != null, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.action_search))
            }
        }
    }
}

/**
 * Applies the value a picker left under [key] in this entry's saved state, then removes it so a
 * later visit does not apply it again. With a null [serializer] the value is the raw string.
 */
@Composable
private fun <T> PickerResult(handle: SavedStateHandle, key: String, serializer: KSerializer<T>?, apply: (T) -> Unit) {
    // Keyed on handle and key, so each picker key gets its own collector for as long as the screen
    // is composed; the initial null from getStateFlow is filtered out.
    LaunchedEffect(handle, key) {
        handle.getStateFlow<String?>(key, null).filterNotNull().collect { raw ->
            handle.remove<String>(key)
            // Every call here that passes no serializer takes a String, so the cast matches.
            @Suppress("UNCHECKED_CAST")
            val value = if (serializer == null) raw as T else runCatching { PickerJson.decodeFromString(serializer, raw) }.getOrNull()
            // A null from a failed decode makes no call.
            value?.let(apply)
        }
    }
}

/** The picker payloads are JSON lists; unknown keys are ignored like the pickers' own decoding. */
private val PickerJson = Json { ignoreUnknownKeys = true }

/**
 * Same format the weapon and charm results are decoded with, a JSON array of strings.
 */
private fun encodeNames(names: List<String>): String = PickerJson.encodeToString(ListSerializer(String.serializer()), names)

/**
 * UUID.fromString throws on a badly formed string; runCatching turns that into null, which the
 * callers above use to skip the call or pass null on.
 */
private fun String.toUUIDOrNull(): UUID? = runCatching { UUID.fromString(this) }.getOrNull()

/** Shares the form's weapon type, target skills, resistances and empty slots as a link. */
private fun shareSearch(context: Context, state: SearchUiState) {
    // Manual locks, exclusions, result limit and EFA config are left out of the shared search.
    val search = ExportSearch(
        weaponType = state.weaponType,
        targetSkillLevels = state.targetSkillLevels,
        resistanceRequirements = state.resistanceRequirements,
        emptySlotRequirements = state.emptySlotRequirements,
    )
    // The title is null when no search is loaded.
    ShareLink.share(
        context,
        ExportFile(type = ExportFile.FileType.Search, title = state.currentSearchName, app = "redgaugeworld", search = search),
    )
}
