/*
 * Holds an item's internal name, display name and list of EFAEffect values.
 */
package com.mivono.redgaugeworld.model

data class Item(
    val name: String,
    val localizedName: String,
    val effects: List<EFAEffect>
)
