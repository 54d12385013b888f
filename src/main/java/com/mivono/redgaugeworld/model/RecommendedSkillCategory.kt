package com.mivono.redgaugeworld.model

/**
 * Declaration order is the display order of the category groups.
 */
enum class RecommendedSkillCategory(val rawValue: String) {
    CoreAttack("core_attack"),
    CoreDefense("core_defense"),
    Sharpness("sharpness"),
    Comfort("comfort"),
    Situational("situational"),
    Styles("styles"),
    ThisHunt("this_hunt");

    companion object {
        /**
         * Exact, case-sensitive match; unknown strings give null.
         */
        fun fromRaw(value: String): RecommendedSkillCategory? = entries.firstOrNull { it.rawValue == value }
    }
}
