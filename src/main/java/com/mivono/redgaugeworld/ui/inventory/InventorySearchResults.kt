/*
 * Shows inventory-wide search hits in a lazy list, with an empty-state overlay above it, and
 * provides a section header. Each row is drawn by InventorySearchResultItem. That row gets its
 * index, the full hit list, the navigator, and each category's view model and UI state. The caller
 * computes hits and appliedQuery; nothing here filters.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mivono.pebble.ListOverlay
import com.mivono.redgaugeworld.model.AugmentedWeapon
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator

/** 全局搜索命中列表；空命中时为空态。 */
@Composable
internal fun InventorySearchResults(
    hits: List<InventorySearchHit<AugmentedWeapon>>,
    appliedQuery: String,
    scaffoldPadding: PaddingValues,
    weaponState: WeaponListUiState,
    weaponVm: WeaponListViewModel,
    armorState: ArmorSetListUiState,
    armorVm: ArmorSetListViewModel,
    charmState: CharmListUiState,
    charmVm: CharmListViewModel,
    decorationState: DecorationListUiState,
    decorationVm: DecorationListViewModel,
    augmentedState: AugmentedWeaponListUiState,
    augmentedVm: AugmentedWeaponListViewModel
) {
    // The navigator is read once from the composition local and shared by all rows.
    val nav = LocalNavigator.current
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the scaffold's top inset is applied; the bottom gets a fixed 4 dp.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                top = scaffoldPadding.calculateTopPadding(),
                bottom = 4.dp
            )
        ) {
            // LazyColumn rejects duplicate keys, so inventorySearchHitKey must be unique across
            // hits.
            items(hits.size, key = { i -> inventorySearchHitKey(hits[i]) }) { i ->
                InventorySearchResultItem(
                    i = i,
                    hits = hits,
                    weaponVm = weaponVm,
                    weaponState = weaponState,
                    nav = nav,
                    armorState = armorState,
                    armorVm = armorVm,
                    charmState = charmState,
                    charmVm = charmVm,
                    decorationState = decorationState,
                    decorationVm = decorationVm,
                    augmentedVm = augmentedVm,
                    augmentedState = augmentedState
                )
            }
        }
        // Drawn after the list, so it sits on top; with isLoaded always true, only an empty hit
        // list triggers the empty state.
        ListOverlay(
            isEmpty = hits.isEmpty(),
            searchQuery = appliedQuery,
            isLoaded = true
        )
    }
}

/**
 * Section label: 16 dp above, 8 dp below, in the small title style.
 */
@Composable
internal fun InventorySearchHeader(label: String) {
    Text(
        text = label,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp),
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
}
