/*
 * Orders weapon recommended skills by ascending sortOrder, and leaves equal values tied.
 */
package com.mivono.redgaugeworld.data.game

import com.mivono.redgaugeworld.model.WeaponRecommendedSkill

class SkillSortOrderComparator : Comparator<WeaponRecommendedSkill> {
    override fun compare(o1: WeaponRecommendedSkill, o2: WeaponRecommendedSkill): Int {
        return compareValues(o1.sortOrder, o2.sortOrder)
    }
}
