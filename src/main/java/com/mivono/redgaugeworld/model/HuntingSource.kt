/*
 * Links a quest to a kind label and an integer chance.
 */
package com.mivono.redgaugeworld.model

data class HuntingSource(
    val quest: Quest,
    val kind: String,
    val chance: Int
)
