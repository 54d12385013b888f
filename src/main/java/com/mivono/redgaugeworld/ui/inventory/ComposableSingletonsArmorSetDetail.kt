/*
 * Keeps the armor set detail screen's two fixed composable lambdas in one object, so each is built
 * once and callers share the same instance.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.ui.components.AppAssetIcon

/**
 * Holder for the constant composable lambdas used by the armor set detail screen.
 */
internal object ComposableSingletonsArmorSetDetail {
    /**
     * Armor set drawable at 36 dp, matching the list screen's icon.
     */
    internal val armorSetIcon: @Composable () -> Unit = {
        AppAssetIcon(
            resId = R.drawable.ic_armor_set,
            size = 36.dp
        )
    }

    /**
     * Pieces heading, styled from whatever MaterialTheme is current when composed.
     */
    internal val piecesLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.skill_detail_pieces),
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
