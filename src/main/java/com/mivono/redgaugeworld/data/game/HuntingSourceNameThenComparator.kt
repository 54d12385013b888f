/*
 * Breaks ties left by another hunting-source comparator by the quest's localized name, and only
 * when previous returns 0.
 */
package com.mivono.redgaugeworld.data.game

import com.mivono.redgaugeworld.model.HuntingSource

class HuntingSourceNameThenComparator(
    private val previous: Comparator<HuntingSource>,
) : Comparator<HuntingSource> {
    override fun compare(o1: HuntingSource, o2: HuntingSource): Int {
        val baseComparison = previous.compare(o1, o2)
        if (baseComparison != 0) return baseComparison
        // The comparison uses the name's natural Comparable order rather than a locale-aware
        // collator.
        return compareValues(o1.quest.localizedName, o2.quest.localizedName)
    }
}
