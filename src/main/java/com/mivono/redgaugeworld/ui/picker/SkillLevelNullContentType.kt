package com.mivono.redgaugeworld.ui.picker

/**
 * Returns null for every item, so no item gets a content type.
 */
object SkillLevelNullContentType : (Any?) -> Void? {
    override fun invoke(p1: Any?): Void? = null
}
