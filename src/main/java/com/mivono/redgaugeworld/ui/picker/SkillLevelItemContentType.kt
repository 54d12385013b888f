/*
 * Adapts a per-skill content-type function to the index-based form, looking up the skill at each
 * index of the given list.
 */
package com.mivono.redgaugeworld.ui.picker

import com.mivono.redgaugeworld.model.Skill

class SkillLevelItemContentType(
    private val contentType: (Skill) -> Any?,
    private val items: List<Skill>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
