/*
 * Supplies null as the result for every skill passed in.
 */
package com.mivono.redgaugeworld.ui.picker

import com.mivono.redgaugeworld.model.Skill

internal object NullItemKey : (Skill) -> Nothing? {
    override fun invoke(item: Skill): Nothing? = null
}
