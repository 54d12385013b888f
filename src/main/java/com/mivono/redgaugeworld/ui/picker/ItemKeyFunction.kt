/*
 * Converts an index into a key by passing the skill at that position to key.
 */
package com.mivono.redgaugeworld.ui.picker

import com.mivono.redgaugeworld.model.Skill

internal class ItemKeyFunction(
    private val key: (Skill) -> Any,
    private val items: List<Skill>,
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any = key(items[index])
}
