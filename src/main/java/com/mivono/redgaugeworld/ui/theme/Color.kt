/*
 * Defines the app palette as top-level Compose Color constants, mostly in light and dark pairs
 * grouped by brand, semantic, surface-ladder and separator roles. Several entries are aliases of
 * others, so editing a base value also changes every alias. The skill-label composables in this
 * package choose between the light and dark variants with isSystemInDarkTheme.
 */
package com.mivono.redgaugeworld.ui.theme

import androidx.compose.ui.graphics.Color

// ── 基础色 ──
val WorldBlack = Color(0xFF000000)
val WorldWhite = Color(0xFFFFFFFF)

// ── 品牌主色：iOS 系统蓝 ──
val WorldBlueLight = Color(0xFF007AFF)
val WorldBlueContainerLight = Color(0xFFD9EBFF)
/**
 * The on-container foreground reuses the light brand blue itself rather than a separate shade.
 */
val WorldOnBlueContainerLight = WorldBlueLight
val WorldBlueDark = Color(0xFF0A84FF)
val WorldBlueContainerDark = Color(0xFF1B2E41)
val WorldOnBlueContainerDark = WorldBlueDark

// ── 辅助色 ──
val WorldSecondaryLight = Color(0xFF5E6A78)
val WorldSecondaryDark = Color(0xFFC4CBD4)

// ── 语义色 ──
val WorldRedLight = Color(0xFFFF3B30)
val WorldRedDark = Color(0xFFFF453A)
val WorldGreenLight = Color(0xFF248A3D)
val WorldGreenDark = Color(0xFF30D158)
val WorldOrangeLight = Color(0xFFC93400)
val WorldOrangeDark = Color(0xFFFF9F0A)
val WorldOrangeContainerLight = Color(0xFFFFE8D6)
val WorldOrangeContainerDark = Color(0xFF3D2412)
/**
 * Only a light yellow is defined; SharpnessYellow points to it in both themes.
 */
val WorldYellowLight = Color(0xFFFFCC00)

// ── Accent ──
val WorldAccentLight = Color(0xFF0066CC)
val WorldAccentDark = Color(0xFF409CFF)

// ── Switch 亮态轨道色 ──
val WorldSwitchTrackDark = Color(0xFF0A84FF)

// ── 语义色 ──
val WorldErrorLight = Color(0xFFC90014)
val WorldErrorDark = Color(0xFFFF6961)
/**
 * SetBonus.color() and upgradeColor() return this in light theme and WorldGreenDark in dark theme.
 */
val WorldSetSkillLight = Color(0xFF1F7631)
/**
 * secretLevelColor() uses this in light theme; in dark theme it falls back to WorldOrangeDark, the
 * same color tenderizedHitzoneColor() uses there.
 */
val WorldSecretSkillLight = Color(0xFFC22F00)
val WorldTenderizedLight = Color(0xFFAD5700)

// ═════════════════════════════════════════════════════
// 系统背景色与分隔线
// ═════════════════════════════════════════════════════

// ── 暗色背景阶梯 ──
val WorldDarkBackground = Color(0xFF000000)
val WorldDarkSurfaceContainerLow = Color(0xFF101014)
val WorldDarkSurfaceContainer = Color(0xFF1C1C1E)
val WorldDarkSurfaceContainerHigh = Color(0xFF242428)
val WorldDarkSurfaceContainerHighest = Color(0xFF2C2C30)
val WorldDarkOnSurface = Color(0xFFF2F2F7)
val WorldDarkOnSurfaceVariant = Color(0xFFAEAEB2)
val WorldDarkOutline = Color(0xFF8E8E93)
val WorldDarkSeparator = Color(0xFF38383A)
val WorldDarkSeparatorVariant = Color(0xFF2C2C30)

// ── 亮色背景阶梯 ──
val WorldLightBackground = Color(0xFFF2F2F7)
val WorldLightSurfaceContainerLow = Color(0xFFF7F7FA)
val WorldLightSurfaceContainer = WorldWhite
val WorldLightSurfaceContainerHigh = Color(0xFFE9E9EF)
/**
 * Highest equals High here, so these two light surface levels look identical.
 */
val WorldLightSurfaceContainerHighest = WorldLightSurfaceContainerHigh
val WorldLightOnSurface = Color(0xFF1C1B1F)
val WorldLightOnSurfaceVariant = Color(0xFF646469)
val WorldLightOutline = Color(0xFF8E8E93)
val WorldLightSeparator = Color(0xFFC6C6C8)
val WorldLightSeparatorVariant = Color(0xFFE5E5EA)

// ── 弱点星级颜色 ──
val WeaknessStar = Color(0xFFE8A621)

// ── 斩味颜色 ──
val SharpnessRed = WorldRedLight
val SharpnessOrange = Color(0xFFFF9500)
val SharpnessYellow = WorldYellowLight
val SharpnessGreen = Color(0xFF34C759)
/**
 * This resolves through WorldOnBlueContainerLight to WorldBlueLight.
 */
val SharpnessBlue = WorldOnBlueContainerLight
/**
 * This resolves to WorldWhite, so changing the light surface container also changes the white
 * sharpness color.
 */
val SharpnessWhite = WorldLightSurfaceContainer
val SharpnessPurple = Color(0xFFAF52DE)
