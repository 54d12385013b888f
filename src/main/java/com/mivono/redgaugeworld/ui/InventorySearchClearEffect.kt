/*
 * Tells the inventory search view model whether the inventory section is currently shown.
 */
package com.mivono.redgaugeworld.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.mivono.redgaugeworld.ui.inventory.InventorySearchViewModel

@Suppress("FunctionName")
@Composable
internal fun InventorySearchClearEffect(
    inInventorySection: Boolean,
    inventorySearchViewModel: InventorySearchViewModel
) {
    // Runs when this first enters composition and again each time the section flag changes.
    LaunchedEffect(inInventorySection) {
        inventorySearchViewModel.syncInventorySection(inInventorySection)
    }
}
