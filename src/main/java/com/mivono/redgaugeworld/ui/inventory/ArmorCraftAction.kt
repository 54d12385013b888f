/*
 * Wraps one armor piece as a plain click callback that opens its craft detail screen.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.navigation.NavHostController
import com.mivono.redgaugeworld.model.Armor
import com.mivono.redgaugeworld.ui.navigation.Route

internal class ArmorCraftAction(
    private val navigator: NavHostController,
    private val armor: Armor
) : () -> Unit {

    override fun invoke() {
        // The "armor" category string plus the armor name identify the item.
        navigator.navigate(Route.CraftDetail("armor", armor.name))
    }
}
