/*
 * Maps each ResistanceType to the string resource id of its display label. Because the when is
 * used as an expression, it must cover every type.
 */
package com.mivono.redgaugeworld.ui.components

import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.model.ResistanceType

fun ResistanceType.labelRes(): Int = when (this) {
    ResistanceType.Fire -> R.string.hitzone_fire
    ResistanceType.Water -> R.string.hitzone_water
    ResistanceType.Ice -> R.string.hitzone_ice
    ResistanceType.Thunder -> R.string.hitzone_thunder
    ResistanceType.Dragon -> R.string.hitzone_dragon
}
