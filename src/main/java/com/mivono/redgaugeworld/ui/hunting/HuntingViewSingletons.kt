/*
 * Keeps fixed composable lambdas for the hunting screen in one object, so every caller gets the
 * same instance each time. The top bar takes a modifier from its caller, and the dividers are
 * meant to be lazy-list items.
 */
package com.mivono.redgaugeworld.ui.hunting

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.pebble.PebbleTopBar
import com.mivono.redgaugeworld.R

internal object HuntingViewSingletons {
    /**
     * The caller supplies the modifier, which goes straight to PebbleTopBar. The title is read
     * from string resources while composing, so it follows the current locale.
     */
    val hazeTopBar: @Composable (androidx.compose.ui.Modifier) -> Unit =
        { hazeModifier -> PebbleTopBar(stringResource(R.string.material_hunting), hazeModifier) }
    /**
     * Each of the four divider lambdas draws the same divider, inset 56 dp from the start edge.
     */
    val inset56DividerFirst: @Composable LazyItemScope.() -> Unit =
        { HorizontalDivider(Modifier.padding(start = 56.dp)) }
    val inset56DividerSecond: @Composable LazyItemScope.() -> Unit =
        { HorizontalDivider(Modifier.padding(start = 56.dp)) }
    val inset56DividerThird: @Composable LazyItemScope.() -> Unit =
        { HorizontalDivider(Modifier.padding(start = 56.dp)) }
    val inset56DividerFourth: @Composable LazyItemScope.() -> Unit =
        { HorizontalDivider(Modifier.padding(start = 56.dp)) }
}
