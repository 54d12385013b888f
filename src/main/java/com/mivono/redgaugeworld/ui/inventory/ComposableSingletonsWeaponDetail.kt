/*
 * Holds the content of the craft-materials entry on the weapon detail screen: a label followed by
 * a disclosure indicator.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.mivono.pebble.DisclosureIndicator
import com.mivono.redgaugeworld.R

internal object ComposableSingletonsWeaponDetail {
  /**
   * Being a RowScope extension, this content only composes inside a Row. weight(1f) gives the
   * label all the width the indicator leaves, which pushes the indicator to the row's end.
   */
  internal val craftMaterialsRow: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.craft_materials),
        modifier = Modifier.weight(1f),
        style = MaterialTheme.typography.bodyLarge,
    )
    DisclosureIndicator()
  }
}
