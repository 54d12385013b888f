/*
 * Sets the base monster-source order by ascending rank sortOrder and has no previous comparator of
 * its own.
 */
package com.mivono.redgaugeworld.data.game

import com.mivono.redgaugeworld.model.MonsterSource

class MonsterSourceRankComparator : Comparator<MonsterSource> {
    override fun compare(o1: MonsterSource, o2: MonsterSource): Int {
        return compareValues(o1.rank.sortOrder, o2.rank.sortOrder)
    }
}
