/*
 * Defines a light and a dark Material 3 colour scheme from the app's palette, and
 * RedGaugeWorldTheme picks one by the system dark-mode setting. The same choice builds the switch
 * colours that pebble components read through LocalPebbleSwitchColors, so content wrapped in the
 * theme gets both together.
 */
package com.mivono.redgaugeworld.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import com.mivono.pebble.LocalPebbleSwitchColors

/**
 * Background and surface share one colour here, the lowest container is plain white, and the
 * on-colours over primary, secondary, tertiary and error are white.
 */
private val LightColors = lightColorScheme(
    primary = WorldBlueLight,
    onPrimary = WorldWhite,
    primaryContainer = WorldBlueContainerLight,
    onPrimaryContainer = WorldOnBlueContainerLight,
    secondary = WorldSecondaryLight,
    onSecondary = WorldWhite,
    tertiary = WorldAccentLight,
    onTertiary = WorldWhite,
    tertiaryContainer = WorldOrangeContainerLight,
    onTertiaryContainer = WorldOrangeLight,
    error = WorldErrorLight,
    onError = WorldWhite,
    background = WorldLightBackground,
    onBackground = WorldLightOnSurface,
    surface = WorldLightBackground,
    onSurface = WorldLightOnSurface,
    surfaceVariant = WorldLightSeparatorVariant,
    onSurfaceVariant = WorldLightOnSurfaceVariant,
    surfaceContainerLowest = WorldWhite,
    surfaceContainerLow = WorldLightSurfaceContainerLow,
    surfaceContainer = WorldLightSurfaceContainer,
    surfaceContainerHigh = WorldLightSurfaceContainerHigh,
    surfaceContainerHighest = WorldLightSurfaceContainerHighest,
    outline = WorldLightOutline,
    outlineVariant = WorldLightSeparator,
)

/**
 * Unlike the light scheme, the on-colours for secondary, tertiary and error are black; background
 * and surface again share one colour.
 */
private val DarkColors = darkColorScheme(
    primary = WorldBlueDark,
    onPrimary = WorldWhite,
    primaryContainer = WorldBlueContainerDark,
    onPrimaryContainer = WorldOnBlueContainerDark,
    secondary = WorldSecondaryDark,
    onSecondary = WorldBlack,
    tertiary = WorldAccentDark,
    onTertiary = WorldBlack,
    tertiaryContainer = WorldOrangeContainerDark,
    onTertiaryContainer = WorldOrangeDark,
    error = WorldErrorDark,
    onError = WorldBlack,
    background = WorldDarkBackground,
    onBackground = WorldDarkOnSurface,
    surface = WorldDarkBackground,
    onSurface = WorldDarkOnSurface,
    surfaceVariant = WorldDarkSeparatorVariant,
    onSurfaceVariant = WorldDarkOnSurfaceVariant,
    // Menus and popups use the lowest container; on a black background it must stand out.
    surfaceContainerLowest = WorldDarkSurfaceContainerHigh,
    surfaceContainerLow = WorldDarkSurfaceContainerLow,
    surfaceContainer = WorldDarkSurfaceContainer,
    surfaceContainerHigh = WorldDarkSurfaceContainerHigh,
    surfaceContainerHighest = WorldDarkSurfaceContainerHighest,
    outline = WorldDarkOutline,
    outlineVariant = WorldDarkSeparator,
)

/**
 * The app theme: the light or dark scheme from Color.kt, following the system setting, and the
 * switch colours the pebble kit reads.
 */
@Composable
fun RedGaugeWorldTheme(content: @Composable () -> Unit) {
    // Read during composition, so a change of the system setting recomposes the content with the
    // other scheme.
    val dark = isSystemInDarkTheme()
    val colors = if (dark) DarkColors else LightColors
    // Only the checked state is overridden: a white thumb, no border, and a track that uses its
    // own dark colour in dark mode but the scheme's primary in light mode.
    val switchColors = SwitchDefaults.colors(
        checkedThumbColor = WorldWhite,
        checkedTrackColor = if (dark) WorldSwitchTrackDark else colors.primary,
        checkedBorderColor = Color.Transparent,
    )
    MaterialTheme(colorScheme = colors) {
        // Provided inside MaterialTheme, so the content sees the colour scheme and the switch
        // colours at the same time.
        CompositionLocalProvider(LocalPebbleSwitchColors provides switchColors, content = content)
    }
}
