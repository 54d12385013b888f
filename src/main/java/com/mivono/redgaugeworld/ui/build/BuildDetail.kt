/*
 * Shows one saved build, driven by the view model's UI state plus a stream of one-off events. The
 * top bar has two actions. Rename opens a dialog whose text and visibility are held locally. Share
 * turns the loaded build into an export file and passes it to ShareLink. The body shows the
 * selected effective-attack config and its value, which opens its detail route when tapped, then a
 * read-only view of the loadout. Renaming goes through the view model, and the dialog closes only
 * when a Renamed event comes back.
 */
package com.mivono.redgaugeworld.ui.build

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.DisclosureIndicator
import com.mivono.pebble.LabeledContent
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.data.share.ShareLink
import com.mivono.redgaugeworld.model.CompactDecoration
import com.mivono.redgaugeworld.model.ExportAugmentedWeapon
import com.mivono.redgaugeworld.model.ExportBuild
import com.mivono.redgaugeworld.model.ExportFile
import com.mivono.redgaugeworld.model.WeaponItem
import com.mivono.redgaugeworld.ui.components.EFAIcon
import com.mivono.redgaugeworld.ui.components.RenameDialog
import com.mivono.redgaugeworld.ui.components.withContentSpacing
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.navigation.Route

@Composable
fun BuildDetail(
    viewModel: BuildDetailViewModel = hiltViewModel(),
) {
    // Collection is tied to the lifecycle, so state updates stop while the screen is not started
    // and resume with the latest value.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navigator = LocalNavigator.current
    val snackbarState = remember { SnackbarHostState() }
    val context = LocalContext.current

    // Dialog state uses remember rather than rememberSaveable, so it survives recomposition but is
    // lost on a configuration change.
    var showRenameDialog by remember { mutableStateOf(false) }
    var renameText by remember { mutableStateOf("") }

    // Trimming lets the current name pass: with a build named "Sword", typing " Sword " is not
    // flagged, while typing "Bow" is flagged only if another build is already called "Bow".
    val trimmed = renameText.trim()
    // The new name clashes with another existing build
    val isDuplicate =
        trimmed.isNotEmpty() && trimmed != uiState.build?.name && trimmed in uiState.otherBuildNames

    // Keyed on the view model, so the collector starts once and runs for the composition's
    // lifetime. Events are handled one at a time, so an error snackbar suspends the loop until it
    // is dismissed.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is BuildDetailEvent.Deleted -> navigator.popBackStack()
                is BuildDetailEvent.Renamed -> showRenameDialog = false
                is BuildDetailEvent.ShowError -> snackbarState.showSnackbar(event.error.message)
            }
        }
    }

    // Copying into a local val lets the null checks below smart-cast build inside the lambdas.
    // While it is null, the title falls back to a generic string, both actions are disabled and
    // the body stays empty.
    val build = uiState.build
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            PebbleTopBar(
                title = build?.name ?: stringResource(R.string.build_detail_title),
                modifier = hazeModifier,
                onBack = { navigator.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
                actions = {
                    IconButton(
                        onClick = { if (build != null) { renameText = build.name; showRenameDialog = true } },
                        enabled = build != null,
                    ) { Icon(Icons.Default.Edit, contentDescription = stringResource(R.string.action_rename)) }
                    IconButton(
                        onClick = {
                            build?.let {
                                // An augmented weapon exports its base weapon name plus its
                                // augments and custom upgrades. Any other weapon exports only its
                                // name, or null when the slot is empty, with no augmented data.
                                val weapon = it.loadout.weapon
                                val file = ExportFile.buildFile(
                                    ExportBuild(
                                        name = it.name,
                                        weaponName = if (weapon is WeaponItem.Augmented) weapon.augmentedWeapon.baseWeaponName else weapon?.weapon?.name,
                                        augmentedWeapon = (weapon as? WeaponItem.Augmented)?.augmentedWeapon?.let { aug ->
                                            ExportAugmentedWeapon(aug.baseWeaponName, aug.augments, aug.customUpgrades)
                                        },
                                        helmName = it.loadout.helm?.name,
                                        chestName = it.loadout.chest?.name,
                                        armName = it.loadout.arm?.name,
                                        waistName = it.loadout.waist?.name,
                                        legName = it.loadout.leg?.name,
                                        charmName = it.loadout.charm?.name,
                                        decorations = it.loadout.decorationAssignments.map { a ->
                                            CompactDecoration(
                                                decorationName = a.decoration.name,
                                                equipmentType = a.equipmentType.name.lowercase(),
                                                slotIndex = a.slotIndex,
                                            )
                                        },
                                    ),
                                    fileName = it.name,
                                )
                                // The same build name is used both as the export's name and as its
                                // file name.
                                ShareLink.share(context, file)
                            }
                        },
                        enabled = build != null,
                    ) { Icon(Icons.Default.Share, contentDescription = stringResource(R.string.action_share)) }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarState) },
    ) { contentPadding ->
        if (build != null) {
            Column(
                modifier = Modifier.fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(contentPadding.withContentSpacing(16.dp, 16.dp)),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Section(title = stringResource(R.string.efa_effective_attack)) {
                    item {
                        // This is null when no config id is selected, or when the id matches no
                        // entry in efaConfigs. In either case the label shows the "no config"
                        // string.
                        val selectedConfig = uiState.selectedEFAConfigId?.let { id ->
                            uiState.efaConfigs.firstOrNull { it.id == id }
                        }
                        LabeledContent(
                            label = selectedConfig?.name ?: stringResource(R.string.common_no_config),
                            modifier = Modifier.clickable { navigator.navigate(Route.BuildEFADetail(build.id.toString())) },
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                EFAIcon(size = 20.dp)
                                Text(
                                    uiState.efaResult?.let { "%.1f".format(it.efa) } ?: "-",
                                    color = if (uiState.efaResult == null) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurface,
                                )
                                DisclosureIndicator()
                            }
                        }
                    }
                }
                // isInteractive = false keeps this view read-only. Editing the loadout is not
                // offered from this screen.
                BuildContentView(
                    loadout = build.loadout,
                    maxSharpnessTotal = uiState.maxSharpnessTotal,
                    isInteractive = false,
                    gameDb = viewModel.gameDb,
                )
            }
        }
    }

    if (showRenameDialog) {
        // Arguments in order: title, current text, text-change handler, duplicate flag, dismiss
        // handler, confirm handler. Confirm only forwards renameText to the view model and leaves
        // the dialog open until the Renamed event clears showRenameDialog.
        RenameDialog(
            stringResource(R.string.build_detail_title),
            renameText,
            { renameText = it },
            isDuplicate,
            { showRenameDialog = false },
            { viewModel.onRename(renameText) },
        )
    }
}
