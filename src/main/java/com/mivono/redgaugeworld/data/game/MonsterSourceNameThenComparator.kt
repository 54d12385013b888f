/*
 * Breaks ties left by another monster-source comparator by monster localized name, and only when
 * previous returns 0.
 */
package com.mivono.redgaugeworld.data.game

import com.mivono.redgaugeworld.model.MonsterSource

class MonsterSourceNameThenComparator(
    private val previous: Comparator<MonsterSource>,
) : Comparator<MonsterSource> {
    override fun compare(o1: MonsterSource, o2: MonsterSource): Int {
        val baseComparison = previous.compare(o1, o2)
        if (baseComparison != 0) return baseComparison
        // The comparison uses the name's natural Comparable order rather than a locale-aware
        // collator.
        return compareValues(o1.monsterLocalizedName, o2.monsterLocalizedName)
    }
}
