package com.mivono.pebble

import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/// Optional [SwitchColors] override scoped to the subtree; `null` when none is provided.
val LocalPebbleSwitchColors = staticCompositionLocalOf<SwitchColors?> { null }

/// Resolves the scoped [SwitchColors] override, falling back to Material 3's defaults.
@Composable
fun pebbleSwitchColors(): SwitchColors = LocalPebbleSwitchColors.current ?: SwitchDefaults.colors()
