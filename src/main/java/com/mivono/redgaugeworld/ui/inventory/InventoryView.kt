/*
 * Builds the inventory screen, which has a search top bar with an overflow menu and, beneath it,
 * either search results or a section of navigation rows showing per-category counts. UI state
 * comes from eight Hilt view models, collected with lifecycle awareness, and the event streams of
 * seven of them all report through one shared SnackbarHostState. Menu and lock/unlock dialog
 * visibility are local remembered flags, while the import dialog is driven by the backup view
 * model's pendingImport. Import runs in this order: the document picker returns a uri,
 * backupVm.preview gets that uri, and the summary dialog then confirms or cancels. Export goes
 * from the create-document picker to backupVm.exportTo. The top-level composable lambdas give
 * fixed slot-content instances, and several are passed below as item text or button content.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FileOpen
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.material.icons.outlined.SaveAlt
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.NavigationRow
import com.mivono.pebble.PebbleDropdownMenu
import com.mivono.pebble.SearchTopBar
import com.mivono.pebble.Section
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.model.WeaponType
import com.mivono.redgaugeworld.ui.components.WeaponTypeIcon
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.navigation.Route

internal val moreOptionsIcon = @Composable {
    Icon(
        imageVector = Icons.Outlined.MoreHoriz,
        contentDescription = stringResource(R.string.action_more_options)
    )
}

internal val lockAllText = @Composable {
    Text(text = stringResource(R.string.action_lock_all))
}

internal val lockIcon = @Composable {
    Icon(imageVector = Icons.Outlined.Lock, contentDescription = null)
}

internal val importBackupText = @Composable {
    Text(text = stringResource(R.string.backup_import))
}

internal val openFileIcon = @Composable {
    Icon(imageVector = Icons.Outlined.FileOpen, contentDescription = null)
}

internal val exportBackupText = @Composable {
    Text(text = stringResource(R.string.backup_export))
}

internal val saveIcon = @Composable {
    Icon(imageVector = Icons.Outlined.SaveAlt, contentDescription = null)
}

internal val settingsText = @Composable {
    Text(text = stringResource(R.string.common_settings))
}

internal val settingsIcon = @Composable {
    Icon(imageVector = Icons.Outlined.Settings, contentDescription = null)
}

internal val unlockAllButton: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.action_unlock_all))
}

/**
 * The 32 dp start and end padding lines the hint up with the inset of section rows rather than the
 * screen edge.
 */
internal val searchUsesText = @Composable {
    Text(
        text = stringResource(R.string.inventory_search_uses_unlocked),
        modifier = Modifier.padding(start = 32.dp, top = 4.dp, end = 32.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall
    )
}

internal val greatSwordIcon = @Composable {
    WeaponTypeIcon(WeaponType.GreatSword, size = 24.dp)
}

internal val unlockAllTitleText = @Composable {
    Text(text = stringResource(R.string.inventory_unlock_all_title))
}

internal val unlockAllMessageText = @Composable {
    Text(text = stringResource(R.string.inventory_unlock_all_message))
}

internal val unlockAllDialogButton: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.action_unlock_all))
}

internal val unlockDialogCancelButton: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.action_cancel))
}

internal val lockAllTitleText = @Composable {
    Text(text = stringResource(R.string.inventory_lock_all_title))
}

internal val lockAllMessageText = @Composable {
    Text(text = stringResource(R.string.inventory_lock_all_message))
}

internal val lockAllDialogButton: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.action_lock_all))
}

internal val lockDialogCancelButton: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.action_cancel))
}

internal val importDialogCancelButton: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.action_cancel))
}

internal val mergeButton: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.action_merge))
}

internal val replaceButton: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.action_replace))
}

internal val importBackupTitleText = @Composable {
    Text(text = stringResource(R.string.backup_import_title))
}

/**
 * Each view model parameter defaults to hiltViewModel(), which resolves it from the nearest
 * ViewModelStoreOwner. Callers such as previews or tests can pass instances instead.
 */
@Composable
fun InventoryView(
    armorVm: ArmorSetListViewModel = hiltViewModel(),
    weaponVm: WeaponListViewModel = hiltViewModel(),
    charmVm: CharmListViewModel = hiltViewModel(),
    decorationVm: DecorationListViewModel = hiltViewModel(),
    augmentedVm: AugmentedWeaponListViewModel = hiltViewModel(),
    actionsVm: InventoryActionsViewModel = hiltViewModel(),
    backupVm: BackupViewModel = hiltViewModel(),
    searchVm: InventorySearchViewModel = hiltViewModel(),
) {
    val controller = LocalNavigator.current
    val armorState by armorVm.uiState.collectAsStateWithLifecycle()
    val weaponState by weaponVm.uiState.collectAsStateWithLifecycle()
    val charmState by charmVm.uiState.collectAsStateWithLifecycle()
    val decorationState by decorationVm.uiState.collectAsStateWithLifecycle()
    val augmentedState by augmentedVm.uiState.collectAsStateWithLifecycle()
    val searchState by searchVm.uiState.collectAsStateWithLifecycle()
    // While this is null no import dialog is shown. A non-null summary produces the dialog at the
    // end of this function.
    val pendingImport by backupVm.pendingImport.collectAsStateWithLifecycle()
    // All seven event collectors post to this one host, so their messages share a single snackbar
    // slot. remember keeps the host across recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    // overflow menu in the top bar
    var searchMenuExpanded by remember { mutableStateOf(false) }
    // These flags only control visibility. The lock/unlock actions run when a dialog's confirm
    // button is pressed, not when a flag is set.
    var showUnlockAllDialog by remember { mutableStateOf(false) }
    var showLockAllDialog by remember { mutableStateOf(false) }
    // This is resolved during composition because stringResource is composable and cannot be
    // called inside the onClick lambda where the launcher uses it.
    val exportFilename = stringResource(R.string.backup_export_filename)
    // The uri is null when the user backs out of the picker, so a cancelled export does nothing.
    val exportLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/octet-stream")) { uri ->
        if (uri != null) backupVm.exportTo(uri)
    }
    // The import picker is launched with an array of MIME types. A null uri means the picker was
    // cancelled, and nothing is previewed.
    val importLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) backupVm.preview(uri)
    }
    // Each collector restarts only if its event stream changes. showSnackbar suspends until the
    // snackbar is dismissed, so each stream waits until its current message is gone before
    // collecting the next.
    CollectInventoryActionEvents(actionsVm.events, snackbarHostState)
    CollectBackupEvents(backupVm.events, snackbarHostState)
    CollectWeaponListEvents(weaponVm.events, snackbarHostState)
    CollectArmorSetListEvents(armorVm.events, snackbarHostState)
    CollectCharmListEvents(charmVm.events, snackbarHostState)
    CollectDecorationListEvents(decorationVm.events, snackbarHostState)
    CollectAugmentedWeaponListEvents(augmentedVm.events, snackbarHostState)

    // A set counts once if any of its pieces has a name in unlockedNames. For example, a
    // three-piece set with one unlocked piece adds 1, and a set with no unlocked pieces adds 0.
    val armorSets = armorState.armorsBySetName.values.count { set -> set.any { it.name in armorState.unlockedNames } }
    val weapons = weaponState.unlockedNames.size
    val charms = charmState.unlockedNames.size
    // This counts decoration kinds held, not total decorations. For example, counts {A=2, B=0,
    // C=1} gives 2.
    val decorations = decorationState.counts.values.count { it > 0 }
    val augmented = augmentedState.augmentedWeapons.size

    // The top bar lambda receives a modifier from the scaffold and forwards it unchanged to
    // SearchTopBar. Typing in the bar updates searchState.draft through onQueryChange.
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            SearchTopBar(
                title = stringResource(R.string.tab_inventory),
                query = searchState.draft,
                onQueryChange = searchVm::onQueryChange,
                modifier = hazeModifier,
                placeholder = stringResource(R.string.inventory_search_placeholder),
                backContentDescription = stringResource(R.string.action_back),
                searchContentDescription = stringResource(R.string.action_search),
                clearSearchContentDescription = stringResource(R.string.action_clear_search),
                cancelLabel = stringResource(R.string.action_cancel),
                containerColor = Color.Transparent,
                actions = {
                    IconButton(onClick = { searchMenuExpanded = true }) { Icon(painterResource(R.drawable.ic_more), null) }
                    PebbleDropdownMenu(expanded = searchMenuExpanded, onDismissRequest = { searchMenuExpanded = false }) {
                        // Every menu item collapses the menu before acting. Lock-all only opens
                        // its confirmation dialog here.
                        DropdownMenuItem(text = { Text(stringResource(R.string.action_lock_all)) }, onClick = { searchMenuExpanded = false; showLockAllDialog = true }, leadingIcon = { Icon(painterResource(R.drawable.ic_lock), null) })
                        DropdownMenuItem(text = importBackupText, onClick = { searchMenuExpanded = false; importLauncher.launch(arrayOf("application/octet-stream")) }, leadingIcon = { Icon(painterResource(R.drawable.ic_import), null) })
                        // The suggested file name is the localized base name with ".redgaugeworld"
                        // appended. The user can still change it in the picker.
                        DropdownMenuItem(text = exportBackupText, onClick = { searchMenuExpanded = false; exportLauncher.launch("$exportFilename.redgaugeworld") }, leadingIcon = { Icon(painterResource(R.drawable.ic_export), null) })
                        // Settings is reached through the navigator from LocalNavigator rather
                        // than through a view model.
                        DropdownMenuItem(text = settingsText, onClick = { searchMenuExpanded = false; controller.navigate(Route.Settings) }, leadingIcon = { Icon(painterResource(R.drawable.ic_settings), null) })
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { scaffoldPadding ->
        if (normalizeSearchQuery(searchState.applied).isNotEmpty()) {
            // The branch checks applied, not draft. Results therefore replace the category list
            // only once the search view model has an applied query that is still non-empty after
            // normalizeSearchQuery. Each category's state and view model are handed over so hits
            // can be shown and acted on.
            InventorySearchResults(
                hits = searchState.hits,
                appliedQuery = searchState.applied,
                scaffoldPadding = scaffoldPadding,
                weaponState = weaponState,
                weaponVm = weaponVm,
                armorState = armorState,
                armorVm = armorVm,
                charmState = charmState,
                charmVm = charmVm,
                decorationState = decorationState,
                decorationVm = decorationVm,
                augmentedState = augmentedState,
                augmentedVm = augmentedVm,
            )
        } else {
            // verticalScroll comes before padding, so the scroll viewport fills the screen and the
            // scaffold padding is applied inside the scrolled content. This lets the rows scroll
            // beneath the bars.
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(scaffoldPadding),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // This spacer adds a top gap ahead of the section. The column's 8 dp spacedBy also
                // applies between it and the section.
                Spacer(Modifier.size(8.dp))
                Section(
                    header = {
                        Row(Modifier.fillMaxWidth().padding(start = 32.dp, end = 24.dp, bottom = 4.dp), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
                            // This button only opens the confirmation dialog. Unlocking happens in
                            // actionsVm after confirm.
                            TextButton(onClick = { showUnlockAllDialog = true }) { Text(stringResource(R.string.action_unlock_all)) }
                        }
                    },
                    title = stringResource(R.string.tab_inventory),
                ) {
                    // Each row shows a count computed above and navigates to that category's list
                    // route.
                    item { InventoryRow(stringResource(R.string.inventory_weapons), weapons, { controller.navigate(Route.WeaponList) }, R.drawable.ic_great_sword) }
                    item { InventoryRow(stringResource(R.string.inventory_armor_sets), armorSets, { controller.navigate(Route.ArmorSetList) }, R.drawable.ic_armor_set) }
                    item { InventoryRow(stringResource(R.string.inventory_charms), charms, { controller.navigate(Route.CharmList) }, R.drawable.ic_charm) }
                    item { InventoryRow(stringResource(R.string.inventory_decorations), decorations, { controller.navigate(Route.DecorationList) }, R.drawable.ic_decoration1) }
                    // This row passes iconContent instead of iconRes, so InventoryRow draws it
                    // directly. That Icon keeps the default tint, while the iconRes path draws
                    // with an unspecified tint.
                    item { InventoryRow(stringResource(R.string.inventory_augmented_weapons), augmented, { controller.navigate(Route.AugmentedWeaponList) }, iconContent = { Icon(painterResource(R.drawable.ic_great_sword), contentDescription = null, modifier = Modifier.size(24.dp)) }) }
                }
                Spacer(Modifier.size(16.dp))
            }
        }
    }
    // Confirm clears the flag before calling onUnlockAllClick, so the dialog closes even if the
    // action reports its result later through a snackbar. Cancel and an outside tap only clear the
    // flag.
    if (showUnlockAllDialog) AlertDialog(onDismissRequest = { showUnlockAllDialog = false }, confirmButton = {TextButton({ showUnlockAllDialog = false; actionsVm.onUnlockAllClick() }){ Text(stringResource(R.string.action_confirm)) }}, dismissButton = {TextButton({ showUnlockAllDialog = false }){ Text(stringResource(R.string.action_cancel)) }}, title = { Text(stringResource(R.string.action_unlock_all)) }, text = { Text(stringResource(R.string.inventory_unlock_all_message)) })
    // This mirrors the unlock dialog, but confirm calls onLockAllClick.
    if (showLockAllDialog) AlertDialog(onDismissRequest = { showLockAllDialog = false }, confirmButton = {TextButton({ showLockAllDialog = false; actionsVm.onLockAllClick() }){ Text(stringResource(R.string.action_confirm)) }}, dismissButton = {TextButton({ showLockAllDialog = false }){ Text(stringResource(R.string.action_cancel)) }}, title = { Text(stringResource(R.string.action_lock_all)) }, text = { Text(stringResource(R.string.inventory_lock_all_message)) })
    // Dismissing calls cancelImport instead of clearing a local flag. The dialog disappears only
    // when the view model sets pendingImport back to null.
    pendingImport?.let { summary ->
        AlertDialog(
            onDismissRequest = { backupVm.cancelImport() },
            confirmButton = {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // Cancel sits at the start of the confirm row, and the weighted spacer pushes
                    // merge and replace to the end. All three choices share one slot because
                    // AlertDialog's dismissButton is not used here.
                    TextButton(onClick = { backupVm.cancelImport() }) { Text(stringResource(R.string.action_cancel)) }
                    Spacer(Modifier.weight(1f))
                    // Merge keeps the existing data; replace clears it first.
                    TextButton(onClick = { backupVm.confirmImport(false) }, content = mergeButton)
                    // The true argument selects replace and false selects merge. Both are passed
                    // to the same confirmImport call.
                    TextButton(onClick = { backupVm.confirmImport(true) }, content = replaceButton)
                }
            },
            title = { Text(stringResource(R.string.backup_import_title)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    // Each line formats one count from the preview summary into a plural-free
                    // string resource with a single argument.
                    Text(stringResource(R.string.backup_count_builds, summary.buildCount))
                    Text(stringResource(R.string.backup_count_searches, summary.savedSearchCount))
                    Text(stringResource(R.string.backup_count_efa, summary.efaConfigCount))
                    Text(stringResource(R.string.backup_count_augmented, summary.augmentedWeaponCount))
                    Text(stringResource(R.string.backup_count_inventory, summary.inventoryItemCount))
                }
            },
        )
    }
}

/**
 * This wraps NavigationRow and shows count as its value text. iconContent wins when both icon
 * arguments are given, iconRes is used otherwise, and the icon slot stays empty when both are
 * null.
 */
@Composable
private fun InventoryRow(
    label: String,
    count: Int,
    onClick: () -> Unit,
    iconRes: Int? = null,
    iconContent: (@Composable () -> Unit)? = null,
) {
    NavigationRow(
        title = label,
        onClick = onClick,
        value = count.toString(),
        icon = {
            if (iconContent != null) {
                iconContent()
            } else if (iconRes != null) {
                // Color.Unspecified disables tinting, so the drawable keeps its own colors instead
                // of taking the content color.
                Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(24.dp), tint = Color.Unspecified)
            }
        },
    )
}
