/*
 * Navigates to the armor set detail route for one armor set, identified by its name, when invoked
 * as a no-argument callback.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.navigation.NavHostController
import com.mivono.redgaugeworld.model.ArmorSet
import com.mivono.redgaugeworld.ui.navigation.Route

internal class OpenArmorSetDetail(
    private val navigator: NavHostController,
    private val armorSet: ArmorSet,
) : () -> Unit {
    override fun invoke() {
        navigator.navigate(Route.ArmorSetDetail(armorSet.name))
    }
}
