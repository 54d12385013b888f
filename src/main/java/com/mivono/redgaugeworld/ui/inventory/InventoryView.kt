package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FileOpen
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.material.icons.outlined.SaveAlt
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.model.WeaponType
import com.mivono.redgaugeworld.ui.components.WeaponTypeIcon

/**
 * Each composable slot is a single top-level lambda, so the same instance is passed on every
 * recomposition. This one is the only icon here with a content description, so accessibility
 * services announce it.
 */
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
    // A null description marks the icon as decorative, so accessibility services skip it. The same
    // holds for the other icons here.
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

/**
 * Typed as a RowScope receiver so it fits the content parameter of Material 3 buttons. The untyped
 * values are plain () -> Unit slots.
 */
internal val unlockAllButton: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.action_unlock_all))
}

/**
 * This note uses the theme's muted onSurfaceVariant color and bodySmall style. It is inset 32.dp
 * on each side with only 4.dp above.
 */
internal val searchUsesText = @Composable {
    Text(
        text = stringResource(R.string.inventory_search_uses_unlocked),
        modifier = Modifier.padding(start = 32.dp, top = 4.dp, end = 32.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall
    )
}

/**
 * The 24.dp size matches the default size of the Material icons above.
 */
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
