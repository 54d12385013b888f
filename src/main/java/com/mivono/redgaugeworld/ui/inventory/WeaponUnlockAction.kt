/*
 * A click callback that passes one weapon's name to the view model's unlock toggle.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.Weapon

internal class WeaponUnlockAction(
    private val weaponVm: WeaponListViewModel,
    private val weapon: Weapon
) : () -> Unit {

    override fun invoke() {
        weaponVm.onWeaponUnlockToggle(weapon.name)
    }
}
