/*
 * Pairs a decoration with a count of that decoration.
 */
package com.mivono.redgaugeworld.model

data class DecorationInventoryItem(
    val decoration: Decoration,
    val count: Int,
)
