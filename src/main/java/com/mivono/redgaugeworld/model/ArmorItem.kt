/*
 * Wraps an Armor so callers read its stats through one interface. Every property except slots
 * forwards to the wrapped armor by default.
 */
package com.mivono.redgaugeworld.model

interface ArmorItem {
    val armor: Armor
    /**
     * This is the only value besides armor that implementers must supply, so an implementation may
     * report slots that differ from armor.slots.
     */
    val slots: List<Int>

    val name: String get() = armor.name
    val localizedName: String get() = armor.localizedName
    val setName: String get() = armor.setName
    val part: ArmorPart get() = armor.part
    val variant: ArmorVariant get() = armor.variant
    val rarity: Int get() = armor.rarity
    val skills: List<SkillLevel> get() = armor.skills
    val setBonus: SetBonus? get() = armor.setBonus
    val defense: Int get() = armor.defense
    val fireResistance: Int get() = armor.fireResistance
    val waterResistance: Int get() = armor.waterResistance
    val iceResistance: Int get() = armor.iceResistance
    val thunderResistance: Int get() = armor.thunderResistance
    val dragonResistance: Int get() = armor.dragonResistance

    /**
     * Adds nothing to the armor: slots are read straight from it.
     */
    data class Base(override val armor: Armor) : ArmorItem {
        override val slots: List<Int> get() = armor.slots
    }
}
