/*
 * Holds one decoration icon composable that draws the ic_decoration1 drawable through AppAssetIcon
 * at 36 dp, for the decoration list to reuse.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.ui.components.AppAssetIcon

internal object ComposableSingletonsDecorationList {
  internal val decorationIcon: @Composable () -> Unit = {
    AppAssetIcon(
        R.drawable.ic_decoration1,
        size = 36.dp,
    )
  }
}
