/*
 * Holds fixed composable lambdas for the motion value browser: a small weapon icon, a header row
 * and an inset divider. Each is created once, so callers always pass the same instance.
 */
package com.mivono.redgaugeworld.ui.hunting

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mivono.redgaugeworld.model.WeaponType
import com.mivono.redgaugeworld.ui.components.MotionValueHeader
import com.mivono.redgaugeworld.ui.components.WeaponTypeIcon

internal object MotionValueBrowserSingletons {
    /**
     * The icon size is fixed at 20 dp. Only the weapon type varies from call to call.
     */
    val weaponTypeIcon: @Composable (WeaponType) -> Unit =
        { type -> WeaponTypeIcon(type, size = 20.dp) }
    val motionValueHeaderItem: @Composable LazyItemScope.() -> Unit =
        { MotionValueHeader() }
    /**
     * The 16 dp start inset is narrower than the 56 dp dividers on the hunting screen.
     */
    val inset16Divider: @Composable LazyItemScope.() -> Unit =
        { HorizontalDivider(Modifier.padding(start = 16.dp)) }
}
