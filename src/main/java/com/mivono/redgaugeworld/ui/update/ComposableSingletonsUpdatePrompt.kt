package com.mivono.redgaugeworld.ui.update

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.mivono.redgaugeworld.R

/**
 * Each lambda is created once, so every use shares one instance.
 */
internal object ComposableSingletonsUpdatePrompt {
    /**
     * contentDescription gives the close icon a label for accessibility services.
     */
    val lambda1851356016: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Close,
            contentDescription = stringResource(R.string.action_close),
        )
    }

    /**
     * The RowScope receiver lets this text fill slots that expect row-scoped content.
     */
    val lambda89318357: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.settings_update_later),
        )
    }

    val lambda1309635245: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.settings_download_update),
        )
    }

    val lambda1934309222: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.settings_update_available_title),
        )
    }
}
