/*
 * Navigates to the craft detail route for one weapon when invoked, passing the fixed kind "weapon"
 * and the weapon's name.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.navigation.NavHostController
import com.mivono.redgaugeworld.model.Weapon
import com.mivono.redgaugeworld.ui.navigation.Route

internal class OpenWeaponCraftDetail(
    private val navigator: NavHostController,
    private val weapon: Weapon,
) : () -> Unit {
    override fun invoke() {
        navigator.navigate(Route.CraftDetail("weapon", weapon.name))
    }
}
