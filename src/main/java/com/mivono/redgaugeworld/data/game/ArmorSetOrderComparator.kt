/*
 * Orders armor by the sortOrder of the ArmorSet found under each piece's setName, lowest first.
 */
package com.mivono.redgaugeworld.data.game

import com.mivono.redgaugeworld.model.Armor
import com.mivono.redgaugeworld.model.ArmorSet

class ArmorSetOrderComparator(
    private val armorSetsByName: Map<String, ArmorSet>,
) : Comparator<Armor> {
    override fun compare(o1: Armor, o2: Armor): Int {
        val set1 = armorSetsByName[o1.setName]
        val set2 = armorSetsByName[o2.setName]
        // A setName with no entry in armorSetsByName yields Int.MAX_VALUE, so that armor sorts
        // after all known sets.
        return compareValues(set1?.sortOrder ?: Int.MAX_VALUE, set2?.sortOrder ?: Int.MAX_VALUE)
    }
}
