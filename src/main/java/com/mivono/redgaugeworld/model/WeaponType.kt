/*
 * Lists the weapon types, each holding the same string as its serialized name, so JSON decoding
 * and fromRaw lookups accept identical keys.
 */
package com.mivono.redgaugeworld.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class WeaponType(val rawValue: String) {
    @SerialName("great_sword") GreatSword("great_sword"),
    @SerialName("long_sword") LongSword("long_sword"),
    @SerialName("sword_and_shield") SwordAndShield("sword_and_shield"),
    @SerialName("dual_blades") DualBlades("dual_blades"),
    @SerialName("hammer") Hammer("hammer"),
    @SerialName("hunting_horn") HuntingHorn("hunting_horn"),
    @SerialName("lance") Lance("lance"),
    @SerialName("gunlance") Gunlance("gunlance"),
    @SerialName("switch_axe") SwitchAxe("switch_axe"),
    @SerialName("charge_blade") ChargeBlade("charge_blade"),
    @SerialName("insect_glaive") InsectGlaive("insect_glaive"),
    @SerialName("light_bowgun") LightBowgun("light_bowgun"),
    @SerialName("heavy_bowgun") HeavyBowgun("heavy_bowgun"),
    @SerialName("bow") Bow("bow");

    /**
     * False only for the two bowguns and the bow; every other type counts as having sharpness.
     */
    val hasSharpness: Boolean
        get() = this != LightBowgun && this != HeavyBowgun && this != Bow

    companion object {
        /**
         * Exact, case-sensitive match on rawValue; an unknown string gives null instead of
         * throwing.
         */
        fun fromRaw(value: String): WeaponType? = entries.firstOrNull { it.rawValue == value }
    }
}
