/*
 * Lists the five custom upgrade kinds. Each kind's raw string equals its serialized name, so
 * fromRaw and JSON decoding accept the same lowercase text.
 */
package com.mivono.redgaugeworld.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CustomUpgradeMod(val rawValue: String) {
    @SerialName("attack") Attack("attack"),
    @SerialName("affinity") Affinity("affinity"),
    @SerialName("element") Element("element"),
    @SerialName("defense") Defense("defense"),
    @SerialName("sharpness") Sharpness("sharpness");

    companion object {
        /**
         * Exact, case-sensitive match; unknown strings give null.
         */
        fun fromRaw(value: String): CustomUpgradeMod? = entries.firstOrNull { it.rawValue == value }
    }
}
