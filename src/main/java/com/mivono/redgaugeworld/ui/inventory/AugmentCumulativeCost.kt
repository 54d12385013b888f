/*
 * Exposes the view model's cumulative augment cost for a bonus and level as a plain function
 * object.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.AugmentBonus

private class AugmentCumulativeCost(
    private val viewModel: AugmentedWeaponEditorViewModel,
) : (AugmentBonus, Int) -> Int {
    override fun invoke(bonus: AugmentBonus, level: Int): Int =
        viewModel.cumulativeAugmentCost(bonus, level)
}
