/*
 * Quest ranks, each with its raw string key and a sort position rising from low to master rank.
 */
package com.mivono.redgaugeworld.model

enum class QuestRank(val rawValue: String, val sortOrder: Int) {
    LowRank("low_rank", 0),
    HighRank("high_rank", 1),
    MasterRank("master_rank", 2);

    /**
     * Matching uses rawValue, not the enum name, so "LowRank" gives null.
     */
    companion object {
        /**
         * Exact, case-sensitive match; unknown strings give null.
         */
        fun fromRaw(value: String): QuestRank? = entries.firstOrNull { it.rawValue == value }
    }
}
