package com.mivono.redgaugeworld.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Save
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.model.ExclusionTarget
import com.mivono.redgaugeworld.model.Loadout
import com.mivono.redgaugeworld.model.ResistanceType
import com.mivono.redgaugeworld.model.WeaponItem
import com.mivono.redgaugeworld.ui.components.AppAssetIcon
import com.mivono.redgaugeworld.ui.components.ArmorPartIcon
import com.mivono.redgaugeworld.ui.components.DefenseResistanceRow
import com.mivono.redgaugeworld.ui.components.EFASummaryView
import com.mivono.redgaugeworld.ui.components.ExcludeButton
import com.mivono.redgaugeworld.ui.components.NamedSaveDialog
import com.mivono.redgaugeworld.ui.components.SkillLevelView
import com.mivono.redgaugeworld.ui.components.WeaponTypeIcon
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.navigation.Route

/**
 * One search result: its EFA (→ EFADetail), equipment with exclude toggles, decorations, skills and
 * defence; the save action stores it as a build.
 */
@Composable
fun LoadoutDetail(viewModel: LoadoutDetailViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val navigator = LocalNavigator.current
    val snackbarState = remember { SnackbarHostState() }
    var saveName by remember { mutableStateOf<String?>(null) }
    var pendingExclusion by remember { mutableStateOf<ExclusionTarget?>(null) }
    val savedText = stringResource(R.string.common_saved)

    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is LoadoutDetailEvent.ShowError -> snackbarState.showSnackbar(event.error.message)
                LoadoutDetailEvent.BuildSaved -> {
                    saveName = null
                    snackbarState.showSnackbar(savedText)
                }
                // This build has no in-app review library to hand the request to.
                LoadoutDetailEvent.RequestReview -> Unit
            }
        }
    }

    MaterialBarsScaffold(
        topBar = { barModifier ->
            PebbleTopBar(
                title = state.searchName ?: stringResource(R.string.search_results),
                modifier = barModifier,
                onBack = { navigator.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
                actions = {
                    IconButton(onClick = { saveName = state.searchName.orEmpty() }, enabled = state.loadout != null) {
                        Icon(Icons.Outlined.Save, contentDescription = stringResource(R.string.build_save))
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarState) },
    ) { contentPadding ->
        val loadout = state.loadout ?: return@MaterialBarsScaffold
        Column(
            Modifier.verticalScroll(rememberScrollState()).padding(top = contentPadding.calculateTopPadding()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            state.efaResult?.let { result ->
                Section(title = state.efaConfigName) {
                    item {
                        EFASummaryView(
                            result = result,
                            modifier = Modifier
                                .clickable { navigator.navigate(Route.EFADetail(state.index)) }
                                .padding(16.dp),
                        )
                    }
                }
            }
            LoadoutEquipmentSection(
                loadout = loadout,
                exclusions = state.exclusions,
                onToggleExcluded = { target ->
                    if (state.exclusions.isExcluded(target)) viewModel.onUnexclude(target) else pendingExclusion = target
                },
            )
            if (loadout.decorationAssignments.isNotEmpty()) {
                Section(title = stringResource(R.string.inventory_decorations)) {
                    loadout.decorationAssignments.forEach { assignment ->
                        item { Text(assignment.decoration.localizedName, Modifier.padding(16.dp, 10.dp)) }
                    }
                }
            }
            Section(title = stringResource(R.string.build_skill)) {
                loadout.totalSkills().forEach { skill ->
                    item { Row(Modifier.padding(16.dp, 10.dp)) { SkillLevelView(skillLevel = skill) } }
                }
            }
            Section(title = stringResource(R.string.build_defense_resistances)) {
                item {
                    val resistances = loadout.totalResistances
                    DefenseResistanceRow(
                        defense = loadout.totalDefense,
                        fireResistance = resistances[ResistanceType.Fire] ?: 0,
                        waterResistance = resistances[ResistanceType.Water] ?: 0,
                        iceResistance = resistances[ResistanceType.Ice] ?: 0,
                        thunderResistance = resistances[ResistanceType.Thunder] ?: 0,
                        dragonResistance = resistances[ResistanceType.Dragon] ?: 0,
                        modifier = Modifier.padding(16.dp, 10.dp),
                    )
                }
            }
        }
    }

    saveName?.let { name ->
        NamedSaveDialog(
            title = stringResource(R.string.build_save),
            name = name,
            onNameChange = { saveName = it },
            nameTaken = name.trim() in state.buildNames,
            onDismiss = { saveName = null },
            onConfirm = { replace -> viewModel.onSaveAsBuild(name, replaceExisting = replace) },
        )
    }

    pendingExclusion?.let { target ->
        AlertDialog(
            onDismissRequest = { pendingExclusion = null },
            title = { Text(stringResource(R.string.exclude_confirm_title)) },
            text = {
                Text(
                    stringResource(
                        if (viewModel.isLocked(target)) R.string.exclude_confirm_message_locked else R.string.exclude_confirm_message,
                    ),
                )
            },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.onExclude(target)
                    pendingExclusion = null
                }) { Text(stringResource(R.string.exclude_confirm_action)) }
            },
            dismissButton = {
                TextButton(onClick = { pendingExclusion = null }) { Text(stringResource(R.string.action_cancel)) }
            },
        )
    }
}

@Composable
private fun LoadoutEquipmentSection(
    loadout: Loadout,
    exclusions: ExclusionState,
    onToggleExcluded: (ExclusionTarget) -> Unit,
) {
    Section {
        loadout.weapon?.let { weapon ->
            val target = when (weapon) {
                is WeaponItem.Base -> ExclusionTarget.Weapon(weapon.weapon.name)
                is WeaponItem.Augmented -> ExclusionTarget.AugmentedWeapon(weapon.augmentedWeapon.id)
            }
            item {
                EquipmentRow(weapon.localizedName, exclusions.isExcluded(target), { onToggleExcluded(target) }) {
                    WeaponTypeIcon(type = weapon.type, isAugmented = weapon.isAugmented, size = 20.dp)
                }
            }
        }
        loadout.armorPieces.forEach { piece ->
            val target = ExclusionTarget.Armor(piece.name)
            item {
                EquipmentRow(piece.localizedName, exclusions.isExcluded(target), { onToggleExcluded(target) }) {
                    ArmorPartIcon(part = piece.part, size = 20.dp)
                }
            }
        }
        loadout.charm?.let { charm ->
            val target = ExclusionTarget.Charm(charm.name)
            item {
                EquipmentRow(charm.localizedName, exclusions.isExcluded(target), { onToggleExcluded(target) }) {
                    AppAssetIcon(resId = R.drawable.ic_charm, size = 20.dp)
                }
            }
        }
    }
}

@Composable
private fun EquipmentRow(
    name: String,
    isExcluded: Boolean,
    onToggleExcluded: () -> Unit,
    icon: @Composable () -> Unit,
) {
    Row(
        Modifier.padding(start = 16.dp, end = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        icon()
        Text(name, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        ExcludeButton(isExcluded = isExcluded, onClick = onToggleExcluded)
    }
}
