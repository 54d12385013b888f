/*
 * Sends a favorite toggle for one armor piece, by name, to the armor set list view model.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.Armor

internal class ToggleArmorFavorite(
    private val armorVm: ArmorSetListViewModel,
    private val armor: Armor,
) : () -> Unit {
    override fun invoke() {
        armorVm.onArmorFavoriteToggle(armor.name)
    }
}
