package com.mivono.redgaugeworld.model

/**
 * One entry of a sharpness value row: a tier and its points.
 */
data class SharpnessColorValue(
    val tier: SharpnessTier,
    val value: Int,
)

/**
 * The readable rows of a sharpness display: the gauge's tiers and the handicraft extension's
 * tiers, each holding only tiers with points, in tier order.
 */
data class SharpnessValueRows(
    val gauge: List<SharpnessColorValue>,
    val handicraft: List<SharpnessColorValue>,
)

/**
 * A null handicraft gives an empty handicraft row.
 */
fun valueRows(sharpness: Sharpness, handicraft: Sharpness?): SharpnessValueRows = SharpnessValueRows(
    gauge = sharpness.colorValues(),
    handicraft = handicraft?.colorValues().orEmpty(),
)

private fun Sharpness.colorValues(): List<SharpnessColorValue> =
    SharpnessTier.entries.filter { this[it] > 0 }.map { SharpnessColorValue(it, this[it]) }
