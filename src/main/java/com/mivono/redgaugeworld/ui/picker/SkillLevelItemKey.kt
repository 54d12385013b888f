/*
 * Adapts a per-skill key function to an index-based lookup over the given list. Each index must
 * fall within its bounds.
 */
package com.mivono.redgaugeworld.ui.picker

import com.mivono.redgaugeworld.model.Skill

class SkillLevelItemKey(
    private val key: (Skill) -> Any,
    private val items: List<Skill>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
