package com.mivono.redgaugeworld.model

/**
 * Where a decoration or a skill level sits: an armor part, the charm or the weapon.
 */
enum class EquipmentType {
    Helm,
    Chest,
    Arm,
    Waist,
    Leg,
    Charm,
    Weapon;

    companion object {
        fun forArmorPart(part: ArmorPart): EquipmentType = when (part) {
            ArmorPart.Helm -> Helm
            ArmorPart.Chest -> Chest
            ArmorPart.Arm -> Arm
            ArmorPart.Waist -> Waist
            ArmorPart.Leg -> Leg
        }
    }
}
