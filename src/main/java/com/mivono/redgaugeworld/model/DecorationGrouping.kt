/*
 * Reorders a loadout's decorations so that ones sharing a skill sit next to each other. Slots with
 * a level above zero are sorted smallest first, and decorationsBySkill sets the order of the
 * decorations. Each decoration then takes the first remaining slot that fits it. If any decoration
 * fits nowhere, the loadout is returned unchanged.
 */
package com.mivono.redgaugeworld.model

/** 按技能把装饰重新分配到槽位, 同技能的装饰排在一起。 */
fun Loadout.groupedDecorations(): Loadout {
    if (decorationAssignments.size < 2) return this
    val slots = buildList {
        weapon?.slots?.forEachIndexed { index, level ->
            if (level > 0) add(DecorationGroupingSlot(EquipmentType.Weapon, index, level, 0))
        }
        armorPieces.forEachIndexed { rank, piece ->
            piece.slots.forEachIndexed { index, level ->
                if (level > 0) add(DecorationGroupingSlot(EquipmentType.forArmorPart(piece.part), index, level, rank + 2))
            }
        }
    }
    val decorations = decorationAssignments.map { it.decoration }
    val assignments = mutableListOf<DecorationAssignment>()
    // Smallest level comes first, so each decoration takes the tightest slot that fits: a level-2
    // decoration picks a level-2 slot over a level-4 one.
    val remaining = slots.sortedWith(compareBy({ it.level }, { it.displayRank }, { it.index })).toMutableList()
    decorationsBySkill(decorations).forEach { decoration ->
        // 容量不足时保持原顺序返回。
        val slotIndex = remaining.indexOfFirst { it.level >= decoration.slotLevel }.takeIf { it >= 0 } ?: return this
        val slot = remaining.removeAt(slotIndex)
        assignments += DecorationAssignment(decoration, slot.equipmentType, slot.index)
    }
    return copy(decorationAssignments = assignments)
}

private fun decorationsBySkill(decorations: List<Decoration>): List<Decoration> {
    val ordered = mutableListOf<Decoration>()
    decorations.groupBy { it.slotLevel }.keys.sortedDescending().forEach { level ->
        var levelRemaining = decorations.filter { it.slotLevel == level }
            .sortedWith(compareBy({ it.sortOrder }, { it.name }))
        while (levelRemaining.isNotEmpty()) {
            // Chooses the skill found on the most remaining decorations, with ties broken by name,
            // and takes every decoration that carries it as one group.
            val skill = levelRemaining
                .flatMap { decoration -> decoration.skills.map { it.skill.name }.distinct() }
                .groupingBy { it }
                .eachCount()
                .keys
                .sortedWith(compareByDescending<String> { name -> levelRemaining.count { decoration -> decoration.skills.any { it.skill.name == name } } }
                    .thenBy { it })
                .firstOrNull()
            if (skill == null) {
                ordered += levelRemaining
                break
            }
            val (matched, rest) = levelRemaining.partition { decoration -> decoration.skills.any { it.skill.name == skill } }
            ordered += matched
            levelRemaining = rest
        }
    }
    return ordered
}
