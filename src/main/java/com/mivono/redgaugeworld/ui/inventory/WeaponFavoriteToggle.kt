/*
 * Sends a favorite toggle for one weapon, by weapon name, to the weapon list view model as a
 * callback.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.Weapon

internal class WeaponFavoriteToggle(
    private val weaponVm: WeaponListViewModel,
    private val weapon: Weapon,
) : () -> Unit {
    override fun invoke() {
        weaponVm.onWeaponFavoriteToggle(weapon.name)
    }
}
