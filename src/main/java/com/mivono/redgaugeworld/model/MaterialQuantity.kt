/*
 * Pairs a Material with an Int quantity of it.
 */
package com.mivono.redgaugeworld.model

data class MaterialQuantity(
    val material: Material,
    val quantity: Int
)
