package com.mivono.redgaugeworld.ui.monster

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Back-arrow icon content used by the monster browser detail screen. */
internal object ComposableSingletonsMonsterBrowserDetail {
  /**
   * A null contentDescription makes screen readers skip this icon, so any label must come from
   * elsewhere.
   */
  val backIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = null)
  }
}
