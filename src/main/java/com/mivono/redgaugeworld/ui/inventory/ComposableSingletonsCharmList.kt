package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.ui.components.AppAssetIcon

@Suppress("TestFunctionName", "FunctionName", "ClassName")
internal object ComposableSingletonsCharmList {
  /**
   * Charm asset icon at 36.dp, the same size as the decoration list icon.
   */
  internal val `lambda$_487070310`: @Composable () -> Unit = {
    AppAssetIcon(
        R.drawable.ic_charm,
        size = 36.dp,
    )
  }
}
