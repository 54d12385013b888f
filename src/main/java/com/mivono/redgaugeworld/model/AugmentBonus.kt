/*
 * Lists augment bonus kinds. Each serial name equals its rawValue, so the serialized and raw forms
 * agree, and fromRaw returns null for unknown strings.
 */
package com.mivono.redgaugeworld.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AugmentBonus(val rawValue: String) {
    @SerialName("attack") Attack("attack"),
    @SerialName("affinity") Affinity("affinity"),
    @SerialName("defense") Defense("defense"),
    @SerialName("health_regen") HealthRegen("health_regen"),
    @SerialName("element") Element("element"),
    @SerialName("slot_upgrade") SlotUpgrade("slot_upgrade");

    companion object {
        fun fromRaw(value: String): AugmentBonus? = entries.find { it.rawValue == value }
        /**
         * There is one constant for the whole enum, not a separate value for each bonus kind.
         */
        const val MAX_LEVEL = 4
    }
}
