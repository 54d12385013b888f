/*
 * Forwards each favorites-only toggle value straight to
 * WeaponListViewModel.onFavoritesOnlyToggled, so it can serve as a Boolean callback.
 */
package com.mivono.redgaugeworld.ui.inventory

private class WeaponListFavoritesToggleHandler(
    private val viewModel: WeaponListViewModel
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        viewModel.onFavoritesOnlyToggled(value)
    }
}
