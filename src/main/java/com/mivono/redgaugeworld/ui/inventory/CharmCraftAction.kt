/*
 * Wraps one charm as a plain click callback that opens its craft detail screen.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.navigation.NavHostController
import com.mivono.redgaugeworld.model.Charm
import com.mivono.redgaugeworld.ui.navigation.Route

internal class CharmCraftAction(
    private val navigator: NavHostController,
    private val charm: Charm
) : () -> Unit {

    override fun invoke() {
        // The "charm" category string plus the charm name identify the item.
        navigator.navigate(Route.CraftDetail("charm", charm.name))
    }
}
