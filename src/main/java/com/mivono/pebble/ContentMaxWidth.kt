package com.mivono.pebble

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.Dp

/**
 * The widest a screen's body may grow; [Dp.Unspecified] leaves it at the full width.
 * [MaterialBarsScaffold] centres its content within this width.
 */
val LocalContentMaxWidth = compositionLocalOf { Dp.Unspecified }
