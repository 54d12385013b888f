/*
 * Passes every search text change, unmodified, to WeaponListViewModel.onSearchQueryChange as a
 * String callback.
 */
package com.mivono.redgaugeworld.ui.inventory

private class WeaponListSearchQueryHandler(
    private val viewModel: WeaponListViewModel
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.onSearchQueryChange(value)
    }
}
