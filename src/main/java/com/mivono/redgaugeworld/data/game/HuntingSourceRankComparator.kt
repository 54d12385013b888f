/*
 * Sets the base hunting-source order by ascending quest rank sortOrder and has no previous
 * comparator of its own.
 */
package com.mivono.redgaugeworld.data.game

import com.mivono.redgaugeworld.model.HuntingSource

class HuntingSourceRankComparator : Comparator<HuntingSource> {
    override fun compare(o1: HuntingSource, o2: HuntingSource): Int {
        return compareValues(o1.quest.rank.sortOrder, o2.quest.rank.sortOrder)
    }
}
