package com.mivono.redgaugeworld.ui.components

import androidx.compose.ui.graphics.Color
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.model.SharpnessTier
import com.mivono.redgaugeworld.ui.theme.sharpnessBlue
import com.mivono.redgaugeworld.ui.theme.sharpnessGreen
import com.mivono.redgaugeworld.ui.theme.sharpnessOrange
import com.mivono.redgaugeworld.ui.theme.sharpnessPurple
import com.mivono.redgaugeworld.ui.theme.sharpnessRed
import com.mivono.redgaugeworld.ui.theme.sharpnessWhite
import com.mivono.redgaugeworld.ui.theme.sharpnessYellow

/**
 * An exhaustive when with no else branch, so adding a tier fails to compile until it gets a color
 * here.
 */
fun SharpnessTier.color(): Color =
    when (this) {
        SharpnessTier.Red -> sharpnessRed
        SharpnessTier.Orange -> sharpnessOrange
        SharpnessTier.Yellow -> sharpnessYellow
        SharpnessTier.Green -> sharpnessGreen
        SharpnessTier.Blue -> sharpnessBlue
        SharpnessTier.White -> sharpnessWhite
        SharpnessTier.Purple -> sharpnessPurple
    }

/**
 * Returns a string resource id, not text; callers must resolve it against resources to get the
 * localized label.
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
