/*
 * Holds four functions that render a term, level, capacity or list as text.
 */
package com.mivono.redgaugeworld.ui.inventory

data class WeaponPropertyFormat(
    val term: (String) -> String,
    val level: (Int) -> String,
    val capacity: (Int) -> String,
    val list: (List<String>) -> String,
)
