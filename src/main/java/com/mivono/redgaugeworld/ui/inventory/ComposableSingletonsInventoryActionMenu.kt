/*
 * Holds the inventory action menu's overflow trigger icon, the three vertical dots, as one
 * reusable composable. The action_more_options string labels it for accessibility.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.mivono.redgaugeworld.R

internal object ComposableSingletonsInventoryActionMenu {
  internal val overflowMenuIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.MoreVert,
        contentDescription = stringResource(R.string.action_more_options),
    )
  }
}
