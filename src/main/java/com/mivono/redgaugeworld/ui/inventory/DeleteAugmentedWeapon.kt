/*
 * Wraps deleting one augmented weapon, by its id, through the list view model as a no-argument
 * callback.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.AugmentedWeapon

internal class DeleteAugmentedWeapon(
    private val augmentedVm: AugmentedWeaponListViewModel,
    private val augmented: AugmentedWeapon,
) : () -> Unit {
    override fun invoke() {
        augmentedVm.onAugmentedWeaponDelete(augmented.id)
    }
}
