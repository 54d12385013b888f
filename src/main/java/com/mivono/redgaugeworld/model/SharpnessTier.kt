package com.mivono.redgaugeworld.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sharpness colors from worst to best; index is the position in Sharpness.values, and tiers
 * compare in this order. The multipliers scale raw and element damage of hits at this tier.
 */
@Serializable
enum class SharpnessTier(val index: Int, val rawMultiplier: Double, val elementMultiplier: Double) {
    @SerialName("red") Red(0, 0.5, 0.25),
    @SerialName("orange") Orange(1, 0.75, 0.5),
    @SerialName("yellow") Yellow(2, 1.0, 0.75),
    @SerialName("green") Green(3, 1.05, 1.0),
    @SerialName("blue") Blue(4, 1.2, 1.0625),
    @SerialName("white") White(5, 1.32, 1.15),
    @SerialName("purple") Purple(6, 1.39, 1.27),
}
