/*
 * Armor ranks serialize under snake_case names, and rawValue repeats them so fromRaw can parse
 * plain strings.
 */
package com.mivono.redgaugeworld.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ArmorRank(val rawValue: String) {
    @SerialName("low_rank") LowRank("low_rank"),
    @SerialName("high_rank") HighRank("high_rank"),
    @SerialName("master_rank") MasterRank("master_rank");

    companion object {
        /**
         * Matching is exact and case-sensitive, and an unknown string gives null.
         */
        fun fromRaw(value: String): ArmorRank? = entries.find { it.rawValue == value }
    }
}
