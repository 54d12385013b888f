/*
 * Renders one augmented weapon as a row, looking up its resolved weapon in the UI state by id,
 * opening the editor route on click and sending favorite taps to the view model by id.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.mivono.redgaugeworld.model.AugmentedWeapon
import com.mivono.redgaugeworld.ui.navigation.Route

@Composable
internal fun AugmentedWeaponEntry(
    weapon: AugmentedWeapon,
    state: AugmentedWeaponListUiState,
    model: AugmentedWeaponListViewModel,
    controller: NavHostController,
) {
    AugmentedWeaponRow(
        augmented = weapon,
        resolved = state.resolvedWeapons[weapon.id],
        uiState = state,
        gameDb = model.gameDb,
        onClick = remember(controller, weapon) {
            { controller.navigate(Route.AugmentedWeaponEditor(weapon.id.toString())) }
        },
        onFavoriteToggle = remember(model, weapon) {
            { model.onFavoriteToggle(weapon.id) }
        },
    )
}
