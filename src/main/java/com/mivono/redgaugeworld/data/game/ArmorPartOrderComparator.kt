/*
 * Orders armor by each piece's part position in partOrder, lowest first; parts missing from the
 * map get Int.MAX_VALUE, so they sort last and tie with each other.
 */
package com.mivono.redgaugeworld.data.game

import com.mivono.redgaugeworld.model.Armor
import com.mivono.redgaugeworld.model.ArmorPart

class ArmorPartOrderComparator(
    private val partOrder: Map<ArmorPart, Int>,
) : Comparator<Armor> {
    override fun compare(o1: Armor, o2: Armor): Int {
        return compareValues(
            partOrder[o1.part] ?: Int.MAX_VALUE,
            partOrder[o2.part] ?: Int.MAX_VALUE,
        )
    }
}
