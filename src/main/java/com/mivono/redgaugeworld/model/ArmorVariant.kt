/*
 * Armor variants serialize under lowercase names. fromRaw maps those same strings back and returns
 * null for anything else.
 */
package com.mivono.redgaugeworld.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ArmorVariant(val rawValue: String) {
    @SerialName("alpha") Alpha("alpha"),
    @SerialName("beta") Beta("beta"),
    @SerialName("gamma") Gamma("gamma");

    companion object {
        fun fromRaw(value: String): ArmorVariant? = entries.find { it.rawValue == value }
    }
}
