package com.mivono.redgaugeworld.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Elements and statuses a weapon can carry; None is no element.
 */
@Serializable
enum class WeaponElement(val rawValue: String) {
    @SerialName("none") None("none"),
    @SerialName("fire") Fire("fire"),
    @SerialName("water") Water("water"),
    @SerialName("thunder") Thunder("thunder"),
    @SerialName("ice") Ice("ice"),
    @SerialName("dragon") Dragon("dragon"),
    @SerialName("poison") Poison("poison"),
    @SerialName("sleep") Sleep("sleep"),
    @SerialName("paralysis") Paralysis("paralysis"),
    @SerialName("blast") Blast("blast");

    companion object {
        /**
         * Exact, case-sensitive match; unknown strings give null.
         */
        fun fromRaw(value: String): WeaponElement? = entries.firstOrNull { it.rawValue == value }
    }
}
