/*
 * Converts an index into a content type by passing the skill at that position to contentType.
 */
package com.mivono.redgaugeworld.ui.picker

import com.mivono.redgaugeworld.model.Skill

internal class ItemContentTypeFunction(
    private val contentType: (Skill) -> Any?,
    private val items: List<Skill>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = contentType(items[index])
}
