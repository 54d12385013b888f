package com.mivono.redgaugeworld.model

/**
 * sortOrder puts set-bonus skills first, then secret skills, then equipment skills.
 */
enum class SkillType(val sortOrder: Int) {
    Equipment(2),
    Set(0),
    Secret(1),
}
