/*
 * Breaks ties left by another hunting-source comparator by quest level in ascending order, so
 * lower-level quests come first when earlier keys match.
 */
package com.mivono.redgaugeworld.data.game

import com.mivono.redgaugeworld.model.HuntingSource

class HuntingSourceLevelThenComparator(
    private val previous: Comparator<HuntingSource>,
) : Comparator<HuntingSource> {
    override fun compare(o1: HuntingSource, o2: HuntingSource): Int {
        val baseComparison = previous.compare(o1, o2)
        if (baseComparison != 0) return baseComparison
        return compareValues(o1.quest.level, o2.quest.level)
    }
}
