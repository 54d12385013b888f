/*
 * Forwards each query string to the view model's onQueryChange as a (String) -> Unit.
 */
package com.mivono.redgaugeworld.ui.inventory

private class InventoryQueryChangeFunction(
    private val viewModel: InventorySearchViewModel
) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.onQueryChange(query)
    }
}
