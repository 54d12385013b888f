package com.mivono.redgaugeworld.model

/**
 * isWeak and isTenderized are independent flags; both may be true together.
 */
data class HitzoneDisplayValue(
    val value: Int,
    val isWeak: Boolean,
    val isTenderized: Boolean,
)

/**
 * Physical hitzone of a wounded (tenderized) part: 0.75 × value + 25, never below the value itself.
 * For example 30 becomes 47 and 100 stays 100.
 */
fun tenderizedHitzone(value: Int): Int = maxOf(value, (value * 0.75 + 25).toInt())

/**
 * The value to show for a hitzone: tenderized when asked, and weak when the shown value reaches
 * weaknessThreshold.
 */
fun hitzoneDisplayValue(value: Int, weaknessThreshold: Int, tenderized: Boolean): HitzoneDisplayValue {
    val shown = if (tenderized) tenderizedHitzone(value) else value
    return HitzoneDisplayValue(value = shown, isWeak = shown >= weaknessThreshold, isTenderized = tenderized)
}
