package com.mivono.redgaugeworld.engine.search

import com.mivono.redgaugeworld.model.Armor
import com.mivono.redgaugeworld.model.ArmorPart
import com.mivono.redgaugeworld.model.Decoration
import com.mivono.redgaugeworld.model.DecorationAssignment
import com.mivono.redgaugeworld.model.EquipmentType
import com.mivono.redgaugeworld.model.Weapon
import kotlin.math.roundToInt

const val INHERITANCE_SKILL_NAME = "Inheritance"


fun assignDecorations(
    decorations: List<Decoration>,
    weapon: Weapon?,
    selectedArmor: Map<ArmorPart, Armor>,
): List<DecorationAssignment> {
    // displayRank records collection order (weapon first, then ArmorPart.entries order) and breaks
    // ties between equal slot levels.
    val slots = mutableListOf<SlotSpec>()
    weapon?.slots.orEmpty().forEachIndexed { index, slotLevel ->
        if (slotLevel > 0) {
            slots += SlotSpec(
                equipmentType = EquipmentType.Weapon,
                slotIndex = index,
                slotLevel = slotLevel,
                displayRank = slots.size,
            )
        }
    }
    ArmorPart.entries.forEach { part ->
        selectedArmor[part]?.slots.orEmpty().forEachIndexed { index, slotLevel ->
            if (slotLevel > 0) {
                slots += SlotSpec(
                    equipmentType = EquipmentType.forArmorPart(part),
                    slotIndex = index,
                    slotLevel = slotLevel,
                    displayRank = slots.size,
                )
            }
        }
    }
    // Smallest fitting slots are used first, larger decorations are placed first.
    slots.sortWith(compareBy<SlotSpec>({ it.slotLevel }, { it.displayRank }))

    // Name order makes equal-level placement deterministic. Each decoration takes the smallest
    // slot whose level is at least its own. Slots [1,2,3] with decorations of level 2 and 1 give
    // 2→2 and 1→1. Decorations that fit nowhere are dropped, so the result can be shorter than the
    // input.
    return decorations
        .sortedWith(compareByDescending<Decoration> { it.slotLevel }.thenBy { it.name })
        .mapNotNull { decoration ->
            val slotIndex = slots.indexOfFirst { it.slotLevel >= decoration.slotLevel }
            if (slotIndex == -1) {
                null
            } else {
                val slot = slots.removeAt(slotIndex)
                DecorationAssignment(decoration, slot.equipmentType, slot.slotIndex)
            }
        }
}

/**
 * Rounds to the nearest integer, so 2.6 gives 3; negative values become 0. NaN makes roundToInt
 * throw.
 */
fun roundedIntegerSolutionCount(value: Double): Int = value.roundToInt().coerceAtLeast(0)
