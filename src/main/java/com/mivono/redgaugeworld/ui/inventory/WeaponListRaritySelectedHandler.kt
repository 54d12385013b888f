/*
 * Turns WeaponListViewModel.onRaritySelected into an (Int?) -> Unit callback, forwarding null
 * unchanged.
 */
package com.mivono.redgaugeworld.ui.inventory

private class WeaponListRaritySelectedHandler(
    private val viewModel: WeaponListViewModel
) : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        viewModel.onRaritySelected(value)
    }
}
