/*
 * Describes a material; a null shopPrice means it has no price, and category defaults to null.
 */
package com.mivono.redgaugeworld.model

data class Material(
    val name: String,
    val localizedName: String,
    val localizedDescription: String,
    val rarity: Int,
    val shopPrice: Int?,
    val category: String? = null
)
