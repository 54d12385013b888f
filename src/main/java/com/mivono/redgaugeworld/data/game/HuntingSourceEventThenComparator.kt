/*
 * Breaks ties left by another hunting-source comparator by whether the source's quest is an event
 * quest.
 */
package com.mivono.redgaugeworld.data.game

import com.mivono.redgaugeworld.model.HuntingSource

class HuntingSourceEventThenComparator(
    private val previous: Comparator<HuntingSource>,
) : Comparator<HuntingSource> {
    override fun compare(o1: HuntingSource, o2: HuntingSource): Int {
        val baseComparison = previous.compare(o1, o2)
        // The event flag is consulted only on a 0 result, so it never overrides an earlier key.
        if (baseComparison != 0) return baseComparison
        // isEventQuest=false 的任务排在 isEventQuest=true 的任务之前
        return compareValues(o1.quest.isEventQuest, o2.quest.isEventQuest)
    }
}
