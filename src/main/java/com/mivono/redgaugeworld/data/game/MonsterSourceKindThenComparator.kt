/*
 * Breaks ties left by another monster-source comparator by kind, using kind's natural Comparable
 * order, and only when previous returns 0.
 */
package com.mivono.redgaugeworld.data.game

import com.mivono.redgaugeworld.model.MonsterSource

class MonsterSourceKindThenComparator(
    private val previous: Comparator<MonsterSource>,
) : Comparator<MonsterSource> {
    override fun compare(o1: MonsterSource, o2: MonsterSource): Int {
        val baseComparison = previous.compare(o1, o2)
        if (baseComparison != 0) return baseComparison
        return compareValues(o1.kind, o2.kind)
    }
}
