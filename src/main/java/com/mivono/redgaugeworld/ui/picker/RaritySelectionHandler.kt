/*
 * Wraps the view model as an (Int?) -> Unit function that forwards each rarity, null included, to
 * onRaritySelected.
 */
package com.mivono.redgaugeworld.ui.picker

/** 稀有度选择回调 */
private class RaritySelectionHandler(
    private val viewModel: WeaponPickerViewModel,
) : (Int?) -> Unit {
    override fun invoke(rarity: Int?) {
        viewModel.onRaritySelected(rarity)
    }
}
