/*
 * Adapts WeaponListViewModel.onElementSelected into a function value, passing each nullable
 * element through unchanged, null included.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.WeaponElement

private class WeaponListElementSelectedHandler(
    private val viewModel: WeaponListViewModel
) : (WeaponElement?) -> Unit {
    override fun invoke(value: WeaponElement?) {
        viewModel.onElementSelected(value)
    }
}
