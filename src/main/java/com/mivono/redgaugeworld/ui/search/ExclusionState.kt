/*
 * Answers exclusion checks against four sets: base weapons, armor and charms match by name, and
 * augmented weapons match by UUID. isExcluded tests one target, and contains tests a whole
 * loadout.
 */
package com.mivono.redgaugeworld.ui.search

import com.mivono.redgaugeworld.model.ExclusionTarget
import com.mivono.redgaugeworld.model.Loadout
import com.mivono.redgaugeworld.model.WeaponItem
import java.util.UUID

/**
 * Immutable snapshot of the current excluded item names and weapon IDs.
 */
data class ExclusionState(
    val excludedWeaponNames: Set<String> = emptySet(),
    val excludedAugmentedWeaponIds: Set<UUID> = emptySet(),
    val excludedArmorNames: Set<String> = emptySet(),
    val excludedCharmNames: Set<String> = emptySet()
) {
    fun isExcluded(target: ExclusionTarget): Boolean = when (target) {
        is ExclusionTarget.Weapon -> excludedWeaponNames.contains(target.name)
        is ExclusionTarget.AugmentedWeapon -> excludedAugmentedWeaponIds.contains(target.id)
        is ExclusionTarget.Armor -> excludedArmorNames.contains(target.armorName)
        is ExclusionTarget.Charm -> excludedCharmNames.contains(target.name)
    }

    /**
     * Returns true at the first excluded part, checking the weapon, then the charm, then each
     * armor piece in order. A loadout with no weapon, no charm and no armor pieces gives false.
     */
    fun contains(loadout: Loadout): Boolean {
        // An augmented weapon is checked only by its id, so excluding its base weapon's name does
        // not exclude it.
        loadout.weapon?.let { weaponItem ->
            when (weaponItem) {
                is WeaponItem.Base -> if (excludedWeaponNames.contains(weaponItem.weapon.name)) return true
                is WeaponItem.Augmented -> if (excludedAugmentedWeaponIds.contains(weaponItem.augmentedWeapon.id)) return true
            }
        }
        loadout.charm?.let { if (excludedCharmNames.contains(it.name)) return true }
        loadout.armorPieces.forEach { if (excludedArmorNames.contains(it.armor.name)) return true }
        return false
    }
}
