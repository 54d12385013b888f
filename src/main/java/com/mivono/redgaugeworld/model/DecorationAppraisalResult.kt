/*
 * Pairs a decoration with the chance that an appraisal gives it.
 */
package com.mivono.redgaugeworld.model

data class DecorationAppraisalResult(
    val decoration: Decoration,
    val chance: Double,
)
