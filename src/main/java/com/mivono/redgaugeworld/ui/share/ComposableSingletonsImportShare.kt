/*
 * Provides reusable composable lambdas for the import-share screen: three labels for RowScope
 * content slots such as button content, a dialog title and message, and a styled missing-equipment
 * notice. Each lambda reads its text from string resources when composed and is created once as a
 * field of this object.
 */
package com.mivono.redgaugeworld.ui.share

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mivono.redgaugeworld.R

internal object ComposableSingletonsImportShare {
    @JvmField
    val saveLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_save)) }

    @JvmField
    val adjustInSearchLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_adjust_in_search)) }

    @JvmField
    val doneLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_done)) }

    @JvmField
    val buildSavedTitle: @Composable () -> Unit = { Text(stringResource(R.string.build_saved_title)) }

    @JvmField
    val buildSavedAdjustMessage: @Composable () -> Unit = { Text(stringResource(R.string.build_saved_adjust_message)) }

    @JvmField
    val missingEquipmentMessage: @Composable () -> Unit = @Composable {
        // Unlike the other texts, this one sets its own style, color and padding, so callers need
        // not add spacing or theming.
        Text(
            text = stringResource(R.string.share_missing_equipment),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
        )
    }
}
