/*
 * Passes a custom upgrade mod and its new count to the view model's count-change handler.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.CustomUpgradeMod

private class CustomUpgradeCountHandler(
    private val viewModel: AugmentedWeaponEditorViewModel,
) : (CustomUpgradeMod, Int) -> Unit {
    override fun invoke(mod: CustomUpgradeMod, count: Int) =
        viewModel.onCustomUpgradeCountChange(mod, count)
}
