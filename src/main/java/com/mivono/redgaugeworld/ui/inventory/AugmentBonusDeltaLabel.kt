/*
 * Adapts the view model's augment delta label lookup into a two-argument function object returning
 * the label text.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.AugmentBonus

private class AugmentBonusDeltaLabel(
    private val viewModel: AugmentedWeaponEditorViewModel,
) : (AugmentBonus, Int) -> String {
    override fun invoke(bonus: AugmentBonus, level: Int): String =
        viewModel.augmentDeltaLabel(bonus, level)
}
