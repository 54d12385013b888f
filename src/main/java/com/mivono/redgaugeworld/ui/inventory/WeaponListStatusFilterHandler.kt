/*
 * Forwards each chosen EquipmentStatusFilter to WeaponListViewModel.onStatusFilterSelected, so the
 * view model method can be passed as a plain callback.
 */
package com.mivono.redgaugeworld.ui.inventory

private class WeaponListStatusFilterHandler(
    private val viewModel: WeaponListViewModel
) : (EquipmentStatusFilter) -> Unit {
    override fun invoke(value: EquipmentStatusFilter) {
        viewModel.onStatusFilterSelected(value)
    }
}
