/*
 * A named set bonus with a localized name and its list of piece-count requirements.
 */
package com.mivono.redgaugeworld.model

data class SetBonus(
    val name: String,
    val localizedName: String,
    val requirements: List<SetBonusRequirement>,
) {
    companion object
}
