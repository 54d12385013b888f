/*
 * Orders empty-slot requirements by ascending level; requirements with equal levels compare as 0.
 */
package com.mivono.redgaugeworld.ui.search

import com.mivono.redgaugeworld.model.EmptySlotRequirement

import kotlin.comparisons.compareValues

class EmptySlotLevelComparator : Comparator<EmptySlotRequirement> {
    override fun compare(a: EmptySlotRequirement, b: EmptySlotRequirement): Int = compareValues(a.level, b.level)
}
