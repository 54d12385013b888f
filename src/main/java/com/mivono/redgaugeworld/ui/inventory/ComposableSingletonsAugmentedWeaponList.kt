/*
 * Holds the inventory list's reusable composable pieces, each kept as a value in one object so the
 * same lambda instance is used every time. The pieces are a create-action icon, weapon type and
 * element badges drawn at 20 dp, and the red backdrop shown while a row is swiped away. None of
 * them hold state.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.model.WeaponElement
import com.mivono.redgaugeworld.model.WeaponType
import com.mivono.redgaugeworld.ui.components.ElementIcon
import com.mivono.redgaugeworld.ui.components.iconResOrNull
import com.mivono.redgaugeworld.ui.components.WeaponTypeIcon

internal object ComposableSingletonsAugmentedWeaponList {
  /**
   * Uses the action_create string as its content description, so screen readers announce the add
   * icon.
   */
  internal val createIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Add,
        contentDescription = stringResource(R.string.action_create),
    )
  }

  /**
   * Draws the weapon type at 20 dp, the same size as elementIcon, so the two badges line up when
   * placed side by side.
   */
  internal val weaponTypeIcon: @Composable (WeaponType) -> Unit = { type ->
    WeaponTypeIcon(
        type,
        size = 20.dp,
    )
  }

  /**
   * Draws nothing when the element is null or iconResOrNull has no drawable for it. An empty
   * composable takes no space, so a missing element leaves no gap where its icon would be.
   */
  internal val elementIcon: @Composable (WeaponElement?) -> Unit = { element ->
    if (element != null && element.iconResOrNull() != null) {
      ElementIcon(
          element,
          size = 20.dp,
      )
    }
  }

  // Background revealed behind an item while it is swiped away for deletion.
  internal val swipeDeleteBackground: @Composable RowScope.() -> Unit = {
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.errorContainer)
                .padding(horizontal = 24.dp),
        contentAlignment = Alignment.CenterEnd,
    ) {
      // The Box's CenterEnd alignment centres the icon vertically at the trailing edge, 24 dp in.
      // The onErrorContainer tint matches the errorContainer fill.
      Icon(
          imageVector = Icons.Outlined.Delete,
          contentDescription = stringResource(R.string.action_delete),
          modifier = Modifier.size(24.dp),
          tint = MaterialTheme.colorScheme.onErrorContainer,
      )
    }
  }
}
