/*
 * Looks up the search hit at position i and picks a category-specific row composable by the hit's
 * type. Each row gets its flags from its category's UI state and its callbacks as small action
 * objects built from the matching view model or the nav controller. All rows share one padding
 * modifier and one resolved "unlocked" label. A header returns early, and every other branch falls
 * through to the shared divider at the end.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.model.AugmentedWeapon
import com.mivono.redgaugeworld.ui.components.ArmorView
import com.mivono.redgaugeworld.ui.components.CharmView
import com.mivono.redgaugeworld.ui.components.DecorationView
import com.mivono.redgaugeworld.ui.components.WeaponView

/**
 * Renders one row of the inventory search results by position, with each category's view model
 * and UI state so every hit type reads its own flags and acts as on its own list. Each hit row
 * except a header ends with a divider inset 16dp, matching the row's start padding.
 */
@Composable
internal fun InventorySearchResultItem(
    i: Int,
    hits: List<InventorySearchHit<AugmentedWeapon>>,
    weaponVm: WeaponListViewModel,
    weaponState: WeaponListUiState,
    nav: NavHostController,
    armorState: ArmorSetListUiState,
    armorVm: ArmorSetListViewModel,
    charmState: CharmListUiState,
    charmVm: CharmListViewModel,
    decorationState: DecorationListUiState,
    decorationVm: DecorationListViewModel,
    augmentedVm: AugmentedWeaponListViewModel,
    augmentedState: AugmentedWeaponListUiState,
) {
    // Only the weapon, armor piece, charm and decoration views take this modifier; the armor set
    // row and the augmented entry lay out their own padding.
    val rowModifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp)
    // Resolved once per call and passed as selectionLabel to the weapon, armor piece and charm
    // views; decorations have no unlock toggle, so they get no label.
    val unlockedLabel = stringResource(R.string.inventory_filter_unlocked)
    // i must lie within hits, or the lookup throws. Headers get no divider, so section titles are
    // not underlined like entries.
    when (val hit = hits[i]) {
        is InventorySearchHit.Header -> {
            InventorySearchHeader(hit.label)
            // Returning here skips the divider call at the end of the function, which is how
            // headers end up without one.
            return
        }

        is InventorySearchHit.WeaponHit -> {
            val w = hit.weapon
            // Unlocked and favorite are both name lookups in the state's sets, so two weapons with
            // the same name share both flags.
            WeaponView(
                weapon = w,
                modifier = rowModifier,
                maxSharpnessTotal = weaponState.maxSharpnessTotal,
                isSelected = w.name in weaponState.unlockedNames,
                onToggleSelected = WeaponUnlockAction(weaponVm, w),
                isFavorite = w.name in weaponState.favoriteNames,
                onToggleFavorite = WeaponFavoriteToggle(weaponVm, w),
                onCraftClick = OpenWeaponCraftDetail(nav, w),
                gameDb = weaponVm.gameDb,
                selectionLabel = unlockedLabel,
                onClick = OpenWeaponDetail(nav, w),
            )
        }

        is InventorySearchHit.ArmorSetHit -> {
            // Unlock and favorite act on the whole set, and tapping opens the set's detail.
            ArmorSetRow(
                armorSet = hit.set,
                uiState = armorState,
                onClick = OpenArmorSetDetail(nav, hit.set),
                onFavoriteToggle = ToggleArmorSetFavorite(armorVm, hit.set),
                onUnlockedToggle = ToggleArmorSetUnlocked(armorVm, hit.set),
            )
        }

        is InventorySearchHit.ArmorPieceHit -> {
            // Piece favorites come from favoriteArmorNames, while unlocks use the same
            // unlockedNames set as whole sets. No onClick is passed, so the craft action is the
            // only navigation this row is given.
            ArmorView(
                armor = hit.armor,
                modifier = rowModifier,
                isSelected = hit.armor.name in armorState.unlockedNames,
                onToggleSelected = ToggleArmorUnlocked(armorVm, hit.armor),
                isFavorite = hit.armor.name in armorState.favoriteArmorNames,
                onToggleFavorite = ToggleArmorFavorite(armorVm, hit.armor),
                onCraftClick = ArmorCraftAction(nav, hit.armor),
                selectionLabel = unlockedLabel,
            )
        }

        is InventorySearchHit.CharmHit -> {
            val c = hit.charm
            CharmView(
                charm = c,
                modifier = rowModifier,
                isSelected = c.name in charmState.unlockedNames,
                onToggleSelected = CharmUnlockAction(charmVm, c),
                isFavorite = c.name in charmState.favoriteNames,
                onToggleFavorite = CharmFavoriteAction(charmVm, c),
                onCraftClick = CharmCraftAction(nav, c),
                selectionLabel = unlockedLabel,
            )
        }

        is InventorySearchHit.DecorationHit -> {
            val d = hit.decoration
            // A decoration with no entry in counts shows 0; for example, if counts is empty, every
            // stepper starts at 0.
            val count = decorationState.counts[d.name] ?: 0
            // The count stepper in the trailing slot takes the place of an unlock toggle for
            // decorations.
            DecorationView(
                decoration = d,
                modifier = rowModifier,
                isFavorite = d.name in decorationState.favoriteNames,
                onToggleFavorite = DecorationFavoriteToggle(decorationVm, d),
                trailingContent = { DecorationStepper(decorationVm, d, count) },
            )
        }

        is InventorySearchHit.AugmentedHit -> {
            val e = hit.entry
            // Swiping deletes by id; tapping opens the editor.
            SwipeDeleteRow(onDelete = DeleteAugmentedWeapon(augmentedVm, e)) {
                // The same entry feeds both the delete action and the row, so the deleted entry is
                // always the one shown.
                AugmentedWeaponEntry(e, augmentedState, augmentedVm, nav)
            }
        }
    }
    // Every non-header branch reaches this divider, including armor set and augmented rows.
    HorizontalDivider(modifier = Modifier.padding(start = 16.dp))
}
