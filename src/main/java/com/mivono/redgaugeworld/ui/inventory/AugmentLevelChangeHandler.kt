/*
 * Forwards an augment bonus and its new level straight to the view model's level-change handler,
 * returning nothing.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.AugmentBonus

private class AugmentLevelChangeHandler(
    private val viewModel: AugmentedWeaponEditorViewModel,
) : (AugmentBonus, Int) -> Unit {
    override fun invoke(bonus: AugmentBonus, level: Int) =
        viewModel.onAugmentLevelChange(bonus, level)
}
