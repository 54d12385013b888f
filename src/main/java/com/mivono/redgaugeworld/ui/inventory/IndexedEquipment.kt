package com.mivono.redgaugeworld.ui.inventory

/**
 * A catalog item with its lowercase search text (name and skill names, one per line).
 */
data class IndexedEquipment<T>(
    val item: T,
    val text: String,
)
