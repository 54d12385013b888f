/*
 * Sends an unlocked toggle for one armor piece, by armor name, to the armor set list view model.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.Armor

internal class ToggleArmorUnlocked(
    private val armorVm: ArmorSetListViewModel,
    private val armor: Armor,
) : () -> Unit {
    override fun invoke() {
        armorVm.onArmorUnlockToggle(armor.name)
    }
}
