/*
 * Adapts WeaponListViewModel.onEldersealSelected into a function value, passing each nullable
 * elderseal through unchanged, null included.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.WeaponElderseal

private class WeaponListEldersealSelectedHandler(
    private val viewModel: WeaponListViewModel
) : (WeaponElderseal?) -> Unit {
    override fun invoke(value: WeaponElderseal?) {
        viewModel.onEldersealSelected(value)
    }
}
