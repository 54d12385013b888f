/*
 * Navigates to the weapon detail route, keyed by the weapon's name, when invoked as a no-argument
 * callback.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.navigation.NavHostController
import com.mivono.redgaugeworld.model.Weapon
import com.mivono.redgaugeworld.ui.navigation.Route

internal class OpenWeaponDetail(
    private val navigator: NavHostController,
    private val weapon: Weapon,
) : () -> Unit {
    override fun invoke() {
        navigator.navigate(Route.WeaponDetail(weapon.name))
    }
}
