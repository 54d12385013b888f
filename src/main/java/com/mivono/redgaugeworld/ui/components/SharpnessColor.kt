/*
 * Maps each SharpnessTier to the theme colour and the string resource used to show it, so a tier's
 * swatch and its label are chosen in one place. Both functions are exhaustive `when` expressions
 * with no else branch, so any new tier has to be added to both before the code compiles.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.ui.graphics.Color
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.model.SharpnessTier
import com.mivono.redgaugeworld.ui.theme.SharpnessBlue
import com.mivono.redgaugeworld.ui.theme.SharpnessGreen
import com.mivono.redgaugeworld.ui.theme.SharpnessOrange
import com.mivono.redgaugeworld.ui.theme.SharpnessPurple
import com.mivono.redgaugeworld.ui.theme.SharpnessRed
import com.mivono.redgaugeworld.ui.theme.SharpnessWhite
import com.mivono.redgaugeworld.ui.theme.SharpnessYellow

/**
 * Each tier maps to its own colour constant from the theme package.
 */
fun SharpnessTier.color(): Color =
    when (this) {
        SharpnessTier.Red -> SharpnessRed
        SharpnessTier.Orange -> SharpnessOrange
        SharpnessTier.Yellow -> SharpnessYellow
        SharpnessTier.Green -> SharpnessGreen
        SharpnessTier.Blue -> SharpnessBlue
        SharpnessTier.White -> SharpnessWhite
        SharpnessTier.Purple -> SharpnessPurple
    }

/**
 * Returns an Android string resource id rather than text, so the caller resolves it in the current
 * locale, for example with stringResource.
 */
fun SharpnessTier.labelResource(): Int =
    when (this) {
        SharpnessTier.Red -> R.string.sharpness_tier_red
        SharpnessTier.Orange -> R.string.sharpness_tier_orange
        SharpnessTier.Yellow -> R.string.sharpness_tier_yellow
        SharpnessTier.Green -> R.string.sharpness_tier_green
        SharpnessTier.Blue -> R.string.sharpness_tier_blue
        SharpnessTier.White -> R.string.sharpness_tier_white
        SharpnessTier.Purple -> R.string.sharpness_tier_purple
    }
