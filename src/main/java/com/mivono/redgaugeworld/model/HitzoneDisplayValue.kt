package com.mivono.redgaugeworld.model

/**
 * isWeak and isTenderized are independent flags; both may be true together.
 */
data class HitzoneDisplayValue(
    val value: Int,
    val isWeak: Boolean,
    val isTenderized: Boolean,
)
