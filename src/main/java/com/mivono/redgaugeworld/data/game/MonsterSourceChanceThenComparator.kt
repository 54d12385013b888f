/*
 * Breaks ties left by another monster-source comparator by drop chance, and only when previous
 * returns 0.
 */
package com.mivono.redgaugeworld.data.game

import com.mivono.redgaugeworld.model.MonsterSource

class MonsterSourceChanceThenComparator(
    private val previous: Comparator<MonsterSource>,
) : Comparator<MonsterSource> {
    override fun compare(o1: MonsterSource, o2: MonsterSource): Int {
        val baseComparison = previous.compare(o1, o2)
        if (baseComparison != 0) return baseComparison
        // The arguments are swapped so that higher chances sort first; for example, 0.5 precedes
        // 0.2.
        return compareValues(o2.chance, o1.chance)
    }
}
