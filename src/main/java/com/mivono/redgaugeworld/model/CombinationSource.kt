package com.mivono.redgaugeworld.model

/**
 * A combination recipe that yields resultQuantity of the material from the ingredients.
 */
data class CombinationSource(
    val ingredients: List<Material>,
    val resultQuantity: Int,
)
