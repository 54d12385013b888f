package com.mivono.redgaugeworld.ui.search

import com.mivono.redgaugeworld.model.ArmorPart
import com.mivono.redgaugeworld.model.WeaponType
import java.util.UUID

/**
 * One row of the search form's exclusion list.
 */
data class ExclusionRowData(
    val key: String,
    val title: String,
    val kind: ExclusionRowIcon,
    val target: ExclusionRowTarget,
)

/** What icon the row shows. */
sealed interface ExclusionRowIcon {
    data class Weapon(val type: WeaponType, val isAugmented: Boolean) : ExclusionRowIcon
    data object Charm : ExclusionRowIcon
    data class Armor(val part: ArmorPart) : ExclusionRowIcon
}

/** The excluded item the row removes. */
sealed interface ExclusionRowTarget {
    data class Weapon(val name: String) : ExclusionRowTarget
    data class AugmentedWeapon(val id: UUID) : ExclusionRowTarget
    data class Armor(val name: String) : ExclusionRowTarget
    data class Charm(val name: String) : ExclusionRowTarget
}
