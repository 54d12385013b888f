/*
 * Orders pairs by their Int first value alone and ignores the second.
 */
package com.mivono.redgaugeworld.ui.search

import kotlin.comparisons.compareValues

class ExclusionRowKeyComparatorA<T> : Comparator<Pair<Int, T>> {
    override fun compare(a: Pair<Int, T>, b: Pair<Int, T>): Int = compareValues(a.first, b.first)
}
