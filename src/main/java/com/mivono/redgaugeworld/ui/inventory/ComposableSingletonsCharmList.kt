/*
 * Holds one charm icon composable that draws the ic_charm drawable through AppAssetIcon at 36 dp,
 * for the charm list to reuse.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.ui.components.AppAssetIcon

internal object ComposableSingletonsCharmList {
  internal val charmIcon: @Composable () -> Unit = {
    AppAssetIcon(
        R.drawable.ic_charm,
        size = 36.dp,
    )
  }
}
