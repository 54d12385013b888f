/*
 * Stores the armor set list screen's fixed composables, an icon, two button labels and a lock-all
 * title, as lambdas built once and shared on every use.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.ui.components.AppAssetIcon

/**
 * Holder for the constant composable lambdas used by the armor set list screen.
 */
internal object ComposableSingletonsArmorSetList {
    internal val armorSetListIcon: @Composable () -> Unit = {
        AppAssetIcon(
            resId = R.drawable.ic_armor_set,
            size = 36.dp
        )
    }

    /**
     * The RowScope receiver lets this label fill a button's content slot.
     */
    internal val lockAllButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.action_lock_all))
    }

    /**
     * Same RowScope shape as the lock-all label.
     */
    internal val cancelButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.action_cancel))
    }

    /**
     * Takes no receiver, unlike the two button labels.
     */
    internal val lockAllArmorSetsTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.inventory_lock_all_armor_sets_title))
    }
}
