/*
 * Bundles an integer icon, a label and a list of bowgun ammo clips.
 */
package com.mivono.redgaugeworld.ui.components

import com.mivono.redgaugeworld.model.WeaponSpecials

private data class StatusChip(val icon: Int, val label: String, val clips: List<WeaponSpecials.BowgunAmmo>)
