/*
 * Shows a shared build or search that was opened for import, as a read-only preview, and lets the
 * user save it under a name. ImportShare reads uiState from the view model and picks the screen
 * title and the map of existing names by the kind of parsed item. It passes one-time events to an
 * ImportShareEventCollector, together with the snackbar state and the two dialog MutableState
 * holders. ImportShareContent chooses between a spinner, a wrong-app message, an error and the
 * preview, and the row composables below it draw the search settings.
 */
package com.mivono.redgaugeworld.ui.share

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.LabeledContent
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.model.EmptySlotRequirement
import com.mivono.redgaugeworld.model.ResistanceRequirement
import com.mivono.redgaugeworld.model.SkillLevel
import com.mivono.redgaugeworld.model.WeaponType
import com.mivono.redgaugeworld.ui.build.BuildContentView
import com.mivono.redgaugeworld.ui.components.AppAssetIcon
import com.mivono.redgaugeworld.ui.components.EmptySlotIcon
import com.mivono.redgaugeworld.ui.components.NamedSaveDialog
import com.mivono.redgaugeworld.ui.components.SkillNameText
import com.mivono.redgaugeworld.ui.components.WeaponTypeIcon
import com.mivono.redgaugeworld.ui.components.iconRes
import com.mivono.redgaugeworld.ui.components.labelRes
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.theme.numeric

@Composable
fun ImportShare(model: ImportShareViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // screen shows the latest state once it is visible again.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val snackbarState = remember { SnackbarHostState() }
    val navController = LocalNavigator.current
    // The MutableState object is kept as well as the delegated var, so the same holder can be
    // handed to the event collector; reads and writes through showSaveDialog go to that same
    // state.
    val saveDialogState = remember { mutableStateOf(false) }
    var showSaveDialog by saveDialogState
    var buildName by remember { mutableStateOf("") }
    // Kept as an object for the same reason as saveDialogState. Nothing in this file sets it to
    // true, so the event collector is the only shown holder that can open the build-saved dialog.
    val buildSavedDialogState = remember { mutableStateOf(false) }
    var showBuildSavedDialog by buildSavedDialogState

    val parsed = uiState.parsed
    val title = when (parsed) {
        is ImportShareUiState.Parsed.Build -> stringResource(R.string.share_import_build)
        is ImportShareUiState.Parsed.Search -> stringResource(R.string.share_import_search)
        null -> stringResource(R.string.share_import)
    }
    val trimmed = buildName.trim()
    // Names are checked only against saved items of the same kind. With nothing parsed the map is
    // empty, so nameTaken stays false.
    val existingNames = when (parsed) {
        is ImportShareUiState.Parsed.Build -> uiState.buildNames
        is ImportShareUiState.Parsed.Search -> uiState.searchNames
        null -> emptyMap()
    }
    // The name is trimmed before lookup, so "Fire set " counts as taken when "Fire set" exists. A
    // blank name is never reported as taken.
    val nameTaken = trimmed.isNotEmpty() && existingNames.containsKey(trimmed)
    // Resolved here because stringResource needs composition and the collector runs outside it.
    val nameTakenMessage = stringResource(R.string.common_name_taken)

    // Keyed on model, so collection starts once per view model instance and is not restarted by
    // recomposition. The collector uses the values captured when the effect started.
    LaunchedEffect(model) {
        model.events.collect(
            ImportShareEventCollector(navController, snackbarState, nameTakenMessage, saveDialogState, buildSavedDialogState),
        )
    }

    // The Save action is enabled only when something parsed and no save is running, so the button
    // cannot start a second save while isSaving is true. Pressing it resets the field to
    // uiState.title each time, which drops any earlier edit.
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            PebbleTopBar(
                title = title,
                modifier = hazeModifier,
                onBack = model::onDismissClick,
                backContentDescription = stringResource(R.string.action_back),
                actions = {
                    TextButton(
                        onClick = {
                            buildName = uiState.title
                            showSaveDialog = true
                        },
                        enabled = parsed != null && !uiState.isSaving,
                    ) {
                        Text(stringResource(R.string.action_save))
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarState) },
    ) { innerPadding ->
        ImportShareContent(uiState, innerPadding, model.gameDb, Modifier.fillMaxSize())
    }

    // The parsed check guards the dialog, and also lets the title's when cover only the two
    // subclasses. If parsed turns null while showSaveDialog is true, the dialog hides but the flag
    // stays set.
    if (showSaveDialog && parsed != null) {
        // onConfirm does not clear showSaveDialog. The dialog stays open until onDismiss runs or
        // another holder of saveDialogState changes it.
        NamedSaveDialog(
            title = when (parsed) {
                is ImportShareUiState.Parsed.Build -> stringResource(R.string.build_save)
                is ImportShareUiState.Parsed.Search -> stringResource(R.string.search_save_search)
            },
            name = buildName,
            onNameChange = { buildName = it },
            nameTaken = nameTaken,
            onDismiss = { showSaveDialog = false },
            onConfirm = { overwrite -> model.onSaveClick(buildName, overwrite) },
        )
    }

    // Dismissing and Done both clear the flag before calling onDoneAfterBuildSave. Adjust calls
    // onAdjustInSearch and leaves the flag as it is.
    if (showBuildSavedDialog) {
        AlertDialog(
            onDismissRequest = {
                showBuildSavedDialog = false
                model.onDoneAfterBuildSave()
            },
            title = { Text(stringResource(R.string.build_saved_title)) },
            text = { Text(stringResource(R.string.build_saved_adjust_message)) },
            confirmButton = {
                TextButton(onClick = { model.onAdjustInSearch() }) {
                    Text(stringResource(R.string.action_adjust_in_search))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        showBuildSavedDialog = false
                        model.onDoneAfterBuildSave()
                    },
                ) {
                    Text(stringResource(R.string.action_done))
                }
            },
        )
    }
}

@Composable
private fun ImportShareContent(
    state: ImportShareUiState,
    contentPadding: PaddingValues,
    gameDb: GameDatabase,
    modifier: Modifier = Modifier,
) {
    // The order of the branches matters. Loading comes first. foreignGameName is tested before
    // parsed == null, so a share from another game shows the wrong-app text instead of the generic
    // error, even when nothing was parsed.
    when {
        state.isLoading -> Box(modifier = modifier, contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        state.foreignGameName != null -> {
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                Text(
                    text = stringResource(R.string.share_wrong_app, state.foreignGameName),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(24.dp),
                )
            }
        }
        state.parsed == null -> {
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                // Falls back to the generic text when error is null or has no message.
                Text(
                    text = state.error?.message ?: stringResource(R.string.error_unexpected),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.padding(24.dp),
                )
            }
        }
        else -> {
            // Scroll is applied before padding, so the padding sits inside the scrolling content.
            // Items start clear of the bars and can still scroll under them.
            Column(
                modifier = modifier
                    .verticalScroll(rememberScrollState())
                    .padding(contentPadding),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // state.parsed is read into a local val for the smart cast; the null case was
                // handled above, so its branch is empty.
                when (val parsed = state.parsed) {
                    is ImportShareUiState.Parsed.Build -> {
                        ImportBuildPreview(parsed, state.maxSharpnessTotal, gameDb)
                    }
                    is ImportShareUiState.Parsed.Search -> {
                        ImportSearchPreview(parsed, state.weaponNames)
                    }
                    null -> Unit
                }
                // Adds 16dp of padding on top of the 16dp spacedBy gap, leaving 32dp below the
                // last section.
                Spacer(Modifier.padding(bottom = 16.dp))
            }
        }
    }
}

/**
 * BuildContentView is shown with isInteractive = false, and a note follows it, so the user sees
 * the build but cannot edit it here.
 */
@Composable
private fun ImportBuildPreview(build: ImportShareUiState.Parsed.Build, maxSharpnessTotal: Int, gameDb: GameDatabase) {
    BuildContentView(
        loadout = build.loadout,
        maxSharpnessTotal = maxSharpnessTotal,
        isInteractive = false,
        gameDb = gameDb,
    )
    Section {
        item {
            Text(stringResource(R.string.share_build_read_only))
        }
    }
}

/**
 * The weapon-type section is always shown. The skill, resistance and empty-slot sections appear
 * only when their list is non-empty, with one item per entry in list order.
 */
@Composable
private fun ImportSearchPreview(
    search: ImportShareUiState.Parsed.Search,
    weaponTypeDisplayNames: Map<WeaponType, String>,
) {
    val config = search.search
    Section(title = stringResource(R.string.common_settings)) {
        item {
            LabeledContent(stringResource(R.string.inventory_weapon_type)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    WeaponTypeIcon(type = config.weaponType, size = 24.dp)
                    // Uses the raw value when the name map has no entry for this weapon type.
                    Text(
                        text = weaponTypeDisplayNames[config.weaponType] ?: config.weaponType.rawValue,
                        style = MaterialTheme.typography.bodyLarge,
                        fontWeight = FontWeight.Medium,
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                }
            }
        }
    }
    if (config.targetSkillLevels.isNotEmpty()) {
        Section(title = stringResource(R.string.search_target_skills)) {
            config.targetSkillLevels.forEach { level -> item {
                ImportSkillLevelRow(level)
            } }
        }
    }
    if (config.resistanceRequirements.isNotEmpty()) {
        Section(title = stringResource(R.string.search_resistance_requirements)) {
            config.resistanceRequirements.forEach { requirement -> item {
                ImportResistanceRow(requirement)
            } }
        }
    }
    if (config.emptySlotRequirements.isNotEmpty()) {
        Section(title = stringResource(R.string.build_empty_slots)) {
            config.emptySlotRequirements.forEach { requirement -> item {
                ImportEmptySlotRow(requirement)
            } }
        }
    }
}

@Composable
private fun ImportEmptySlotRow(requirement: EmptySlotRequirement) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weighted Spacer pushes the count to the row's end; a count of 3 reads "×3".
        EmptySlotIcon(level = requirement.level, size = 24.dp, contentDescription = stringResource(R.string.level_full, requirement.level))
        Spacer(Modifier.weight(1f))
        Text(
            text = "×${requirement.count}",
            style = MaterialTheme.typography.bodyLarge.numeric,
            color = MaterialTheme.colorScheme.onSurface,
        )
    }
}

@Composable
private fun ImportSkillLevelRow(level: SkillLevel) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the skill name all remaining width, so the level text keeps its natural
        // size at the end of the row.
        SkillNameText(level.skill, modifier = Modifier.weight(1f))
        Text(
            text = stringResource(R.string.level_short, level.level),
            style = MaterialTheme.typography.bodyLarge.numeric,
            color = MaterialTheme.colorScheme.onSurface,
        )
    }
}

@Composable
private fun ImportResistanceRow(requirement: ResistanceRequirement) {
    // The label and icon both come from the resistance type; a minimumValue of 5 reads "≥ 5".
    LabeledContent(stringResource(requirement.resistance.labelRes())) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppAssetIcon(requirement.resistance.iconRes(), size = 20.dp)
            Text(
                text = "≥ ${requirement.minimumValue}",
                style = MaterialTheme.typography.bodyLarge.numeric,
                color = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}
