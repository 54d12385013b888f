/*
 * A click callback that passes one charm's name to the view model's unlock toggle.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.Charm

internal class CharmUnlockAction(
    private val charmVm: CharmListViewModel,
    private val charm: Charm
) : () -> Unit {

    override fun invoke() {
        charmVm.onCharmUnlockToggle(charm.name)
    }
}
