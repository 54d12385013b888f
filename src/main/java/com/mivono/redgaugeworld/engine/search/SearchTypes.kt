package com.mivono.redgaugeworld.engine.search

import com.mivono.redgaugeworld.model.ArmorPart

/**
 * Best first: higher objective, then higher total defense, then weapon name, then the pipe-joined
 * armor names.
 */
val scoredLoadoutOrdering = Comparator<ScoredLoadout> { left, right ->
    if (left.objective == right.objective) {
        if (left.loadout.totalDefense != right.loadout.totalDefense) {
            right.loadout.totalDefense.compareTo(left.loadout.totalDefense)
        } else {
            val leftWeaponName = left.loadout.weapon?.name ?: ""
            val rightWeaponName = right.loadout.weapon?.name ?: ""
            if (leftWeaponName != rightWeaponName) {
                leftWeaponName.compareTo(rightWeaponName)
            } else {
                left.loadout.armorPieces.joinToString("|") { it.name }
                    .compareTo(right.loadout.armorPieces.joinToString("|") { it.name })
            }
        }
    } else {
        right.objective.compareTo(left.objective)
    }
}

/**
 * Picks the slot with the most candidates to split the search on: the armor part with the
 * highest count that beats the current threshold, otherwise the weapon slot if it has enough
 * candidates, otherwise nothing.
 */
fun choosePartitionSlot(
    weaponCount: Int,
    armorCounts: Map<ArmorPart, Int>,
    prefersArmor: Boolean,
    minPartitionCount: Int = 4,
): PartitionSlot? {
    // Floors the threshold at two, so a chosen slot always has at least two candidates.
    val minCount = minPartitionCount.coerceAtLeast(2)
    // When prefersArmor is set, a part needs minCount candidates. Otherwise it must beat
    // weaponCount outright, so weapon 5 and armor 5 picks the weapon, and have at least two.
    var bestCount = if (prefersArmor) minCount - 1 else maxOf(weaponCount, 1)
    var bestPart: ArmorPart? = null
    for (part in ArmorPart.entries) {
        val count = armorCounts[part] ?: 0
        // Strict comparison, so on equal counts the earlier part in ArmorPart.entries wins.
        if (count > bestCount) {
            bestPart = part
            bestCount = count
        }
    }
    if (bestPart != null) {
        return PartitionSlot.Armor(bestPart)
    }
    if (weaponCount >= minCount) {
        return PartitionSlot.Weapon
    }
    return null
}
