package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.ui.components.ArmorView
import com.mivono.redgaugeworld.ui.components.CharmView
import com.mivono.redgaugeworld.ui.components.DecorationView
import com.mivono.redgaugeworld.ui.components.WeaponView

/**
 * Renders one row of the inventory search results by position, holding each category's view model
 * and UI state so every hit type reads its own flags. Each hit row except a header ends with a
 * divider inset 16dp, matching the row's start padding.
 */
private class InventorySearchItemContent(
    private val items: List<InventorySearchHit>,
    private val weaponVm: WeaponListViewModel,
    private val weaponState: WeaponListUiState,
    private val navigator: NavHostController,
    private val armorState: ArmorSetListUiState,
    private val armorVm: ArmorSetListViewModel,
    private val charmState: CharmListUiState,
    private val charmVm: CharmListViewModel,
    private val decorationState: DecorationListUiState,
    private val decorationVm: DecorationListViewModel,
    private val augmentedVm: AugmentedWeaponListViewModel,
    private val augmentedState: AugmentedWeaponListUiState,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items, or the lookup throws. Headers get no divider, so section
        // titles are not underlined like entries.
        when (val hit = items[index]) {
            is InventorySearchHit.Header -> InventorySearchHeader(hit.label)

            is InventorySearchHit.WeaponHit -> {
                val w = hit.weapon
                // In this list augmentEnabled is always true. Unlock state is shown but has no
                // toggle here, while favorites can be toggled.
                WeaponView(
                    weapon = w,
                    gameDb = weaponVm.gameDb,
                    maxSharpness = weaponState.maxSharpnessTotal,
                    augmentEnabled = true,
                    isUnlocked = w.name in weaponState.unlockedNames,
                    unlockLabel = stringResource(R.string.inventory_filter_unlocked),
                    isFavorite = w.name in weaponState.favoriteNames,
                    onClick = { weaponVm.onWeaponClick(w) },
                    onToggleFavorite = { weaponVm.toggleFavorite(w.name) },
                    onAugmentTap = { navigator.navigate(Screen.WeaponAugment.buildRoute(w.name)) },
                    onStarTap = { navigator.navigate(Screen.WeaponSharpnessRoutes.buildRoute(w.name)) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
                )
                HorizontalDivider(modifier = Modifier.padding(start = 16.dp))
            }

            is InventorySearchHit.ArmorSetHit -> {
                // Armor sets open their detail screen by set name, and unlock and favorite toggles
                // act on the whole set.
                ArmorSetRow(
                    set = hit.set,
                    state = armorState,
                    onClick = {
                        navigator.navigate(
                            Screen.ArmorSetDetail.buildRoute(armorSetName = hit.set.name),
                        )
                    },
                    onSetToggleUnlocked = { armorVm.toggleSetUnlocked(hit.set) },
                    onSetToggleFavorite = { armorVm.toggleSetFavorite(hit.set) },
                )
                HorizontalDivider(modifier = Modifier.padding(start = 16.dp))
            }

            is InventorySearchHit.ArmorPieceHit -> {
                // A piece's favorite flag comes from favoriteArmorNames and is toggled by name,
                // separate from the set-level favorite above.
                ArmorView(
                    armor = hit.armor,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
                    isUnlocked = hit.armor.name in armorState.unlockedNames,
                    unlockLabel = stringResource(R.string.inventory_filter_unlocked),
                    isFavorite = hit.armor.name in armorState.favoriteArmorNames,
                    onClick = { armorVm.onArmorPieceClick(hit.armor) },
                    onToggleFavorite = { armorVm.toggleArmorFavorite(hit.armor.name) },
                    onStarTap = {
                        navigator.navigate(
                            Screen.ArmorSharpnessRoutes.buildRoute(hit.armor.name),
                        )
                    },
                )
                HorizontalDivider(modifier = Modifier.padding(start = 16.dp))
            }

            is InventorySearchHit.CharmHit -> {
                val c = hit.charm
                // Unlike weapons and armor pieces, a charm's unlock state can be toggled from this
                // row, and tapping opens the upgrade screen rather than a click handler.
                CharmView(
                    charm = c,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
                    isUnlocked = c.name in charmState.unlockedNames,
                    unlockedAccessibilityLabel = stringResource(R.string.inventory_filter_unlocked),
                    isFavorite = c.name in charmState.favoriteNames,
                    onToggleUnlocked = { charmVm.toggleUnlocked(c.name) },
                    onToggleFavorite = { charmVm.toggleFavorite(c.name) },
                    onOpenUpgrade = {
                        navigator.navigate(Screen.CharmUpgradeRoutes.buildRoute(c.name))
                    },
                )
                HorizontalDivider(modifier = Modifier.padding(start = 16.dp))
            }

            is InventorySearchHit.DecorationHit -> {
                val d = hit.decoration
                // A decoration with no entry in counts shows 0 instead of being left out.
                val count = decorationState.counts[d.name] ?: 0
                DecorationView(
                    decoration = d,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
                    isFavorite = d.name in decorationState.favoriteNames,
                    onToggleFavorite = { decorationVm.toggleFavorite(d.name) },
                    countContent = {
                        TextButton(onClick = { decorationVm.showDecrementConfirm(d.name, count) }) {
                            // The count is shown as the button text. Tapping it does not change
                            // the count directly; it passes the name and the value read here to
                            // showDecrementConfirm.
                            Text(text = count.toString())
                        }
                    },
                )
                HorizontalDivider(modifier = Modifier.padding(start = 16.dp))
            }

            is InventorySearchHit.AugmentedHit -> {
                // Every edit callback below identifies the entry by e.id. The recommended labels
                // are looked up by e.baseWeaponName instead, and a weapon with no labels gets an
                // empty list.
                val e = hit.entry
                // Swiping calls requestDelete with the whole entry, not only its id.
                SwipeDeleteRow(
                    onDelete = { augmentedVm.requestDelete(e) },
                ) {
                    AugmentedWeaponHistoryRow(
                        entry = e,
                        missingAllocationSkills = augmentedState.missingAllocationSkillEntryIds,
                        recommendedAllocationLabelResIds =
                            augmentedState.recommendedAllocationLabelResIdsByWeapon[e.baseWeaponName]
                                .orEmpty(),
                        onFabricatedChange = { checked ->
                            augmentedVm.setFabricated(e.id, checked)
                        },
                        onAppendixAll6Change = { checked ->
                            augmentedVm.setAppendixAll6(e.id, checked)
                        },
                        onPromoteSubWeaponSkillToMainPool = { slotIndex ->
                            augmentedVm.promoteAugmentSubWeaponSkillToMainPool(e.id, slotIndex)
                        },
                        onAllocationChange = { slot, allocation ->
                            augmentedVm.setAllocation(e.id, slot, allocation)
                        },
                        onSubWeaponTypeChange = { slot, subType ->
                            augmentedVm.onAugmentSubWeaponTypeChange(e.id, slot, subType)
                        },
                        onSubWeaponSkillChange = { slot, key ->
                            augmentedVm.onAugmentSubWeaponSkillChange(e.id, slot, key)
                        },
                        variantResIdForWeaponTypeKey = augmentedState.variantResIdForWeaponTypeKey,
                        skillDisplayOrNull = augmentedState.skillDisplayOrNull,
                        onEditSkills = {
                            navigator.navigate(
                                Screen.AugmentedWeaponEdit.createRoute(
                                    baseWeaponName = e.baseWeaponName,
                                    entryId = e.id,
                                ),
                            )
                        },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                // The divider sits outside SwipeDeleteRow, so it is not part of the swiped
                // content.
                HorizontalDivider(modifier = Modifier.padding(start = 16.dp))
            }
        }
    }
}
