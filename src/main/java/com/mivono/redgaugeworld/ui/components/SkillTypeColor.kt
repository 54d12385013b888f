/*
 * Supplies the color that marks a skill type in the UI.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.mivono.redgaugeworld.model.SkillType
import com.mivono.redgaugeworld.ui.theme.labelColor

/**
 * Delegates to the theme's labelColor, so skill type tags share their label colors, and it can
 * only be called during composition.
 */
@Composable
fun skillTypeColor(type: SkillType): Color = labelColor(type)
