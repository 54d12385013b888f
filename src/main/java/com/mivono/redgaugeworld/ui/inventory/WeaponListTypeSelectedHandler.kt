/*
 * Wraps WeaponListViewModel.onTypeSelected as a callback that takes a non-null WeaponType and
 * forwards every selected weapon type unchanged.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.WeaponType

private class WeaponListTypeSelectedHandler(
    private val viewModel: WeaponListViewModel
) : (WeaponType) -> Unit {
    override fun invoke(value: WeaponType) {
        viewModel.onTypeSelected(value)
    }
}
