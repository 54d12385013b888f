/*
 * Models a three-way availability filter for inventory lists, giving each choice a string resource
 * label and deciding which items pass by their availability flag.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.R

internal enum class AvailabilityStatusFilter {
    All,
    Available,
    Unavailable,
    ;

    val labelRes: Int
        get() = when (this) {
            All -> R.string.inventory_filter_all
            Available -> R.string.inventory_filter_available
            Unavailable -> R.string.inventory_filter_unavailable
        }

    /**
     * All shows a generic availability chip label, while the other values reuse labelRes.
     */
    val chipLabelRes: Int
        get() = if (this == All) R.string.inventory_filter_availability else labelRes

    /**
     * All accepts every item whatever its flag.
     */
    fun matches(isAvailable: Boolean): Boolean = when (this) {
        All -> true
        Available -> isAvailable
        Unavailable -> !isAvailable
    }
}
