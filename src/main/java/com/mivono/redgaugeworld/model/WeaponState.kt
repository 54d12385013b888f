/*
 * Describes one weapon state: its damage multipliers plus the requirements that decide, via
 * appliesTo, whether it applies to a given weapon and selected move.
 */
package com.mivono.redgaugeworld.model

data class WeaponState(
    val weaponType: WeaponType,
    val id: String,
    val localizedName: String,
    val rawMultiplier: Double,
    val elementMultiplier: Double,
    val requiredPhialType: String?,
    val requiredCoatingType: String?,
    val appliesToAllMoves: Boolean,
    val applicableMoveNames: Set<String>,
) {
    fun appliesTo(weapon: Weapon, move: MotionValueSelection?): Boolean {
        // Missing specials or switchAxe data fails any required phial type.
        if (requiredPhialType != null && weapon.specials?.switchAxe?.phialType != requiredPhialType) {
            return false
        }
        if (requiredCoatingType != null && weapon.specials?.bow?.coatings?.contains(requiredCoatingType) != true) {
            return false
        }
        // Phial and coating checks run first, so this flag never overrides a failed requirement.
        if (appliesToAllMoves) {
            return true
        }
        // Only named moves are filtered; any other selection counts as applicable.
        val selectedMove = move as? MotionValueSelection.Move ?: return true
        return selectedMove.name in applicableMoveNames
    }
}
