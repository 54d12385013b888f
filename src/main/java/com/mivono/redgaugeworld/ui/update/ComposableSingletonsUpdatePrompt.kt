/*
 * Holds fixed composable lambdas for the update prompt's close icon, title and two button labels.
 * Each reads a localized string through stringResource, so it must be invoked during composition.
 * Keeping them as object vals lets callers pass the same lambda instance on every recomposition.
 */
package com.mivono.redgaugeworld.ui.update

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.mivono.redgaugeworld.R

internal object ComposableSingletonsUpdatePrompt {
    val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Close,
            contentDescription = stringResource(R.string.action_close),
        )
    }

    /**
     * The RowScope receiver lets this lambda fill a content slot that expects row-scoped content.
     * Its body ignores the scope.
     */
    val updateLaterLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.settings_update_later),
        )
    }

    val downloadUpdateLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.settings_download_update),
        )
    }

    val updateAvailableTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.settings_update_available_title),
        )
    }
}
