/*
 * Sends a favorite toggle for a whole armor set, by set name, to the armor set list view model.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.ArmorSet

internal class ToggleArmorSetFavorite(
    private val armorVm: ArmorSetListViewModel,
    private val armorSet: ArmorSet,
) : () -> Unit {
    override fun invoke() {
        armorVm.onArmorSetFavoriteToggle(armorSet.name)
    }
}
