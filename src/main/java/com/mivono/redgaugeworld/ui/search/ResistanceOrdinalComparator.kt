/*
 * Orders resistance requirements by the ordinal of their resistance enum, so they sort in the
 * enum's declaration order.
 */
package com.mivono.redgaugeworld.ui.search

import com.mivono.redgaugeworld.model.ResistanceRequirement

import kotlin.comparisons.compareValues

class ResistanceOrdinalComparator : Comparator<ResistanceRequirement> {
    override fun compare(a: ResistanceRequirement, b: ResistanceRequirement): Int =
        compareValues(a.resistance.ordinal, b.resistance.ordinal)
}
