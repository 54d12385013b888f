/*
 * Adds part order as a tie-breaker after another armor comparator, so part positions from
 * partOrder decide only when previous returns 0.
 */
package com.mivono.redgaugeworld.data.game

import com.mivono.redgaugeworld.model.Armor
import com.mivono.redgaugeworld.model.ArmorPart

class ArmorPartThenComparator(
    private val previous: Comparator<Armor>,
    private val partOrder: Map<ArmorPart, Int>,
) : Comparator<Armor> {
    override fun compare(o1: Armor, o2: Armor): Int {
        val baseComparison = previous.compare(o1, o2)
        if (baseComparison != 0) return baseComparison
        // A part absent from partOrder becomes Int.MAX_VALUE, which places it after every mapped
        // part within the same earlier group.
        return compareValues(
            partOrder[o1.part] ?: Int.MAX_VALUE,
            partOrder[o2.part] ?: Int.MAX_VALUE,
        )
    }
}
