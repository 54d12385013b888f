package com.mivono.redgaugeworld.model

import java.util.UUID

/**
 * 排除机制目标类型
 */
sealed interface ExclusionTarget {
    /** 武器，key = name */
    data class Weapon(val name: String) : ExclusionTarget

    /** 护石，key = name */
    data class Charm(val name: String) : ExclusionTarget

    /** 护具，key = armorName */
    data class Armor(val armorName: String) : ExclusionTarget

    /** 强化武器，key = id */
    data class AugmentedWeapon(val id: UUID) : ExclusionTarget
}
