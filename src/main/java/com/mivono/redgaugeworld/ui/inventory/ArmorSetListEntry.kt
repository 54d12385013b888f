package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.Armor
import com.mivono.redgaugeworld.model.ArmorSet

/**
 * One row of the armor set list: a whole set, or a single piece found by its skills.
 */
sealed interface ArmorSetListEntry {
    val key: String
    val set: ArmorSet

    data class SetRow(override val set: ArmorSet) : ArmorSetListEntry {
        override val key: String get() = "set:${set.name}"
    }

    data class PieceRow(val armor: Armor, override val set: ArmorSet) : ArmorSetListEntry {
        override val key: String get() = "piece:${armor.name}"
    }
}

/**
 * A blank query lists every set. Otherwise a set is listed when its own search text matches, and
 * a piece of any other set when its skills match, the same rules as the inventory search.
 */
fun armorSetListEntries(sets: List<ArmorSet>, query: String): List<ArmorSetListEntry> {
    val normalized = normalizeSearchQuery(query)
    if (normalized.isEmpty()) return sets.map { ArmorSetListEntry.SetRow(it) }
    return sets.flatMap { set ->
        if (armorSetSearchText(set).contains(normalized)) {
            listOf(ArmorSetListEntry.SetRow(set))
        } else {
            set.armors
                .filter { armorPieceSkillSearchText(it).contains(normalized) }
                .map { ArmorSetListEntry.PieceRow(it, set) }
        }
    }
}
