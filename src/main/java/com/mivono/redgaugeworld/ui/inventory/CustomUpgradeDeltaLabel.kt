/*
 * Returns the view model's delta label text for a custom upgrade mod at a given count, as a
 * function object.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.CustomUpgradeMod

private class CustomUpgradeDeltaLabel(
    private val viewModel: AugmentedWeaponEditorViewModel,
) : (CustomUpgradeMod, Int) -> String {
    override fun invoke(mod: CustomUpgradeMod, count: Int): String =
        viewModel.customUpgradeDeltaLabel(mod, count)
}
