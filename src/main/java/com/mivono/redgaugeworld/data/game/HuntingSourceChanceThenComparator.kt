/*
 * Breaks ties left by another hunting-source comparator by drop chance, and only when previous
 * returns 0.
 */
package com.mivono.redgaugeworld.data.game

import com.mivono.redgaugeworld.model.HuntingSource

class HuntingSourceChanceThenComparator(
    private val previous: Comparator<HuntingSource>,
) : Comparator<HuntingSource> {
    override fun compare(o1: HuntingSource, o2: HuntingSource): Int {
        val baseComparison = previous.compare(o1, o2)
        if (baseComparison != 0) return baseComparison
        // The arguments are swapped so that higher chances sort first; for example, a chance of 30
        // precedes a chance of 10.
        return compareValues(o2.chance, o1.chance)
    }
}
