/*
 * Models one armor piece with its set, part, skills, slots, set bonus, defense and five elemental
 * resistances.
 */
package com.mivono.redgaugeworld.model

/**
 * Set rank defaults to LowRank and variant to Alpha when not given.
 */
data class Armor(
    val name: String,
    val localizedName: String,
    val setName: String,
    val setRank: ArmorRank = ArmorRank.LowRank,
    val part: ArmorPart,
    val variant: ArmorVariant = ArmorVariant.Alpha,
    val rarity: Int,
    val skills: List<SkillLevel>,
    val slots: List<Int>,
    val setBonus: SetBonus?,
    val defense: Int,
    val fireResistance: Int,
    val waterResistance: Int,
    val iceResistance: Int,
    val thunderResistance: Int,
    val dragonResistance: Int,
) {
    /**
     * Returns a copy differing only in slots; the receiver is left unchanged.
     */
    fun withSlots(newSlots: List<Int>): Armor = copy(slots = newSlots)
}
