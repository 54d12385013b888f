/*
 * Pairs one augment level with the materials listed for it.
 */
package com.mivono.redgaugeworld.model

data class AugmentMaterialLevel(
    val level: Int,
    val materials: List<MaterialQuantity>
)
