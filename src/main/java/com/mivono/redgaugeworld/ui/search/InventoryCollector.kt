/*
 * Writes each emitted inventory into the search UI state. It then asks the view model to hydrate
 * pending manual locks and to prune exclusions against that inventory.
 */
package com.mivono.redgaugeworld.ui.search

import com.mivono.redgaugeworld.model.Inventory

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class InventoryCollector<T : Any>(private val viewModel: SearchViewModel) : FlowCollector<Inventory> {
    override suspend fun emit(value: Inventory) {
        viewModel._uiState.update { it.copy(inventory = value) }
        viewModel.hydratePendingManualLocks()
        viewModel.pruneExclusionsForInventory(value)
    }
}
