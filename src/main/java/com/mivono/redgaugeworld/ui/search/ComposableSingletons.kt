package com.mivono.redgaugeworld.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material.icons.automirrored.outlined.NoteAdd
import androidx.compose.material.icons.filled.RemoveCircle
import androidx.compose.material.icons.outlined.Build
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.DriveFileRenameOutline
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.FolderOpen
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.SaveAs
import androidx.compose.material.icons.outlined.Save
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mivono.pebble.LabeledContent
import com.mivono.redgaugeworld.R

/** Three-dot "more options" icon. */
internal val moreOptionsIcon: @Composable () -> Unit =
    { Icon(Icons.Outlined.MoreHoriz, contentDescription = stringResource(R.string.action_more_options)) }

/** "New search" label. */
internal val newSearchText: @Composable () -> Unit = { Text(stringResource(R.string.action_new_search)) }

/** Icon shown alongside "New search". */
internal val newSearchIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Outlined.NoteAdd, contentDescription = null) }

/** "Save" label. */
internal val saveText: @Composable () -> Unit = { Text(stringResource(R.string.action_save)) }

/** Icon shown alongside "Save". */
internal val saveIcon: @Composable () -> Unit = { Icon(Icons.Outlined.Save, contentDescription = null) }

/** "Save as" label. */
internal val saveAsText: @Composable () -> Unit = { Text(stringResource(R.string.action_save_as)) }

/** Icon shown alongside "Save as". */
internal val saveAsIcon: @Composable () -> Unit = { Icon(Icons.Outlined.SaveAs, contentDescription = null) }

/** "Rename" label. */
internal val renameText: @Composable () -> Unit = { Text(stringResource(R.string.action_rename)) }

/** Icon shown alongside "Rename". */
internal val renameIcon: @Composable () -> Unit = { Icon(Icons.Outlined.DriveFileRenameOutline, contentDescription = null) }

/** "Saved searches" label. */
internal val savedSearchesText: @Composable () -> Unit = { Text(stringResource(R.string.search_saved_searches)) }

/** Folder icon shown alongside "Saved searches". */
internal val savedSearchesIcon: @Composable () -> Unit = { Icon(Icons.Outlined.FolderOpen, contentDescription = null) }

/** "New from build" label. */
internal val newFromBuildText: @Composable () -> Unit = { Text(stringResource(R.string.search_new_from_build)) }

/** Icon shown alongside "New from build". */
internal val newFromBuildIcon: @Composable () -> Unit = { Icon(Icons.Outlined.Build, contentDescription = null) }

/** "Share" label. */
internal val shareText: @Composable () -> Unit = { Text(stringResource(R.string.action_share)) }

/** Icon shown alongside "Share". */
internal val shareIcon: @Composable () -> Unit = { Icon(Icons.Outlined.Share, contentDescription = null) }

/** "How to search" label. */
internal val howToSearchText: @Composable () -> Unit = { Text(stringResource(R.string.search_how_to_search)) }

/** Help-outline icon shown alongside "How to search". */
internal val howToSearchIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Outlined.HelpOutline, contentDescription = null) }

/** Small "about" info icon in primary tint. */
internal val aboutIcon: @Composable () -> Unit =
    { Icon(Icons.Outlined.Info, stringResource(R.string.efa_config_about), Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary) }

/** Edit icon. */
internal val editIcon: @Composable () -> Unit =
    { Icon(Icons.Outlined.Edit, stringResource(R.string.action_edit)) }

/** "None" labeled content. */
internal val noneLabeledContent: @Composable () -> Unit =
    { LabeledContent(stringResource(R.string.common_none), "") }

/** Reset icon for the resistances. */
internal val resetIcon: @Composable () -> Unit =
    { Icon(Icons.Outlined.Refresh, stringResource(R.string.action_reset) + ": " + stringResource(R.string.search_resistances)) }

/** Header label for the "empty slots" group. */
internal val emptySlotsHeader: @Composable () -> Unit =
    { SectionHeaderText(stringResource(R.string.search_empty_slots_optional)) }

/** Footer text for the "empty slots" group. */
internal val emptySlotsFooter: @Composable () -> Unit =
    { Text(stringResource(R.string.search_empty_slots_footer), modifier = Modifier.padding(start = 32.dp, top = 4.dp, end = 32.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall) }

/** Header label for the "manual locks" group. */
internal val manualLocksHeader: @Composable () -> Unit =
    { SectionHeaderText(stringResource(R.string.search_manual_locks_optional)) }

/** Footer text for the "manual locks" group. */
internal val manualLocksFooter: @Composable () -> Unit =
    { Text(stringResource(R.string.search_manual_locks_footer), modifier = Modifier.padding(start = 32.dp, top = 4.dp, end = 32.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall) }

/** Header label for the "exclusions" group. */
internal val exclusionsHeader: @Composable () -> Unit =
    { SectionHeaderText(stringResource(R.string.search_exclusions)) }

/** Footer text for the "exclusions" group. */
internal val exclusionsFooter: @Composable () -> Unit =
    { Text(stringResource(R.string.search_exclusions_footer), modifier = Modifier.padding(start = 32.dp, top = 4.dp, end = 32.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall) }

/** "Compares" label. */
internal val comparesText: @Composable () -> Unit =
    { Text(stringResource(R.string.efa_config_compares)) }

/** OK button text. */
internal val okButtonText: @Composable RowScope.() -> Unit =
    { Text(stringResource(android.R.string.ok)) }

/** Title of the "start new search?" dialog. */
internal val startNewTitleText: @Composable () -> Unit =
    { Text(stringResource(R.string.search_start_new_title)) }

/** Message of the "start new search?" dialog. */
internal val startNewMessageText: @Composable () -> Unit =
    { Text(stringResource(R.string.search_start_new_message)) }

/** Start button text. */
internal val startButtonText: @Composable RowScope.() -> Unit =
    { Text(stringResource(R.string.action_start)) }

/** Cancel button text. */
internal val cancelButtonText: @Composable RowScope.() -> Unit =
    { Text(stringResource(R.string.action_cancel)) }

/** Second "about" info icon instance in primary tint. */
internal val aboutIconAlt: @Composable () -> Unit =
    { Icon(Icons.Outlined.Info, stringResource(R.string.efa_config_about), Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary) }

/** Second edit icon instance. */
internal val editIconAlt: @Composable () -> Unit =
    { Icon(Icons.Outlined.Edit, stringResource(R.string.action_edit)) }

/** Second reset icon instance for the resistances. */
internal val resetIconAlt: @Composable () -> Unit =
    { Icon(Icons.Outlined.Refresh, stringResource(R.string.action_reset) + ": " + stringResource(R.string.search_resistances)) }

/** No-op content. */
internal val emptyLambda: @Composable () -> Unit =
    { }

/** Delete-icon background for swipe-to-dismiss rows. */
internal val swipeDeleteBackground: @Composable RowScope.() -> Unit =
    {
        Box(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.errorContainer)
                .padding(horizontal = 24.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Alignment.CenterEnd follows layout direction, so this icon sits at the trailing
            // edge: 24dp in from the right in left-to-right locales and from the left in
            // right-to-left ones. The onErrorContainer tint is the Material color role meant for
            // content drawn on errorContainer, so keep the two paired if either changes. With a
            // null contentDescription, accessibility services treat the icon as decorative and
            // announce nothing for it.
            Icon(Icons.Outlined.Delete, contentDescription = null, Modifier.size(24.dp), tint = MaterialTheme.colorScheme.onErrorContainer)
        }
    }

/** Filled remove-circle icon in error tint. */
internal val removeIcon: @Composable () -> Unit =
    { Icon(Icons.Filled.RemoveCircle, stringResource(R.string.action_delete), tint = MaterialTheme.colorScheme.error) }
