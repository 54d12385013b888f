/*
 * A content-type function that returns null for every item it is given.
 */
package com.mivono.redgaugeworld.ui.picker

object SkillLevelNullContentType : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? = null
}
