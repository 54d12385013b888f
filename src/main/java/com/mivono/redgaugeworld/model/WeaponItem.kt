package com.mivono.redgaugeworld.model

/**
 * A weapon the user can equip: a catalogue weapon, or an augmented weapon with its resolved stats.
 * weapon always holds the stats to use; the other properties read through to it. id is unique
 * among inventory weapons: the weapon name for Base, the augmented weapon's UUID for Augmented.
 */
sealed interface WeaponItem {
    val weapon: Weapon
    val id: String
    val augmentedWeapon: AugmentedWeapon? get() = null
    val isAugmented: Boolean get() = augmentedWeapon != null

    val name: String get() = weapon.name
    val localizedName: String get() = weapon.localizedName
    val type: WeaponType get() = weapon.type
    val rarity: Int get() = weapon.rarity
    val slots: List<Int> get() = weapon.slots

    data class Base(override val weapon: Weapon) : WeaponItem {
        override val id: String get() = weapon.name
    }

    /**
     * weapon is augmentedWeapon resolved against the game data.
     */
    data class Augmented(
        override val augmentedWeapon: AugmentedWeapon,
        override val weapon: Weapon,
    ) : WeaponItem {
        override val id: String get() = augmentedWeapon.id.toString()
    }
}
