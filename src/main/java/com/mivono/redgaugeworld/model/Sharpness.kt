package com.mivono.redgaugeworld.model

/**
 * Sharpness points per tier, red to purple. Also used for a weapon's handicraft extension, where
 * each value is the amount handicraft adds to that tier.
 */
data class Sharpness(
    val red: Int,
    val orange: Int,
    val yellow: Int,
    val green: Int,
    val blue: Int,
    val white: Int,
    val purple: Int,
) {
    /**
     * Seven entries in SharpnessTier order.
     */
    val values: List<Int> get() = listOf(red, orange, yellow, green, blue, white, purple)

    val total: Int get() = values.sum()

    /**
     * The highest tier with points, or null when every tier is empty.
     */
    val maxTier: SharpnessTier? get() = SharpnessTier.entries.lastOrNull { this[it] > 0 }

    operator fun get(tier: SharpnessTier): Int = values[tier.index]

    /**
     * Adds the extension tier by tier, e.g. a handicraft row onto the base sharpness.
     */
    fun extendedBy(extension: Sharpness): Sharpness =
        fromValues(values.zip(extension.values) { base, added -> base + added })

    companion object {
        /**
         * Reads the first seven values in tier order; missing entries count as 0.
         */
        fun fromValues(values: List<Int>): Sharpness = Sharpness(
            red = values.getOrElse(0) { 0 },
            orange = values.getOrElse(1) { 0 },
            yellow = values.getOrElse(2) { 0 },
            green = values.getOrElse(3) { 0 },
            blue = values.getOrElse(4) { 0 },
            white = values.getOrElse(5) { 0 },
            purple = values.getOrElse(6) { 0 },
        )
    }
}
