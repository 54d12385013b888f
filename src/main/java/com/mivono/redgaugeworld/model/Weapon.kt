/*
 * Holds one weapon's stats and derives two values from them: which element filters the weapon
 * answers to, and the best sharpness tier it can reach with handicraft. elementFilterOptions feeds
 * matchesElementFilter. maxSharpnessTier merges the handicraft bar into a copy of the base
 * sharpness and rebuilds a Sharpness from the result.
 */
package com.mivono.redgaugeworld.model

data class Weapon(
    val name: String,
    val localizedName: String,
    val type: WeaponType,
    val sortOrder: Int,
    val rarity: Int,
    val attack: Int,
    val displayAttack: Int,
    val affinity: Int,
    val defenseBonus: Int,
    val element: WeaponElement,
    val elementValue: Int,
    val elementHidden: Boolean = false,
    val elderseal: WeaponElderseal = WeaponElderseal.None,
    val sharpness: Sharpness?,
    val handicraft: Sharpness?,
    val slots: List<Int>,
    val allowsCustomUpgrades: Boolean = false,
    val allowsSharpnessMod: Boolean = false,
    val customUpgradeBudget: Int = 0,
    val specials: WeaponSpecials? = null
) {
    val elementFilterOptions: Set<WeaponElement>
        get() = if (elementHidden && element != WeaponElement.None) {
            setOf(WeaponElement.None, element)
        } else {
            setOf(element)
        }

    /**
     * A null filter means no filtering, so every weapon matches.
     */
    fun matchesElementFilter(filter: WeaponElement?): Boolean =
        filter == null || filter in elementFilterOptions

    val maxSharpnessTier: SharpnessTier?
        get() {
            // There is no tier unless both the base and handicraft bars are present.
            val sharpness = sharpness ?: return null
            val handicraft = handicraft ?: return null
            // At most 50 handicraft points are added in total.
            var remainingHandicraftBudget = 50
            val values = sharpness.values.toMutableList()

            // Spend up to 50 handicraft points, starting from the highest tier down.
            for (index in 6 downTo 0) {
                if (remainingHandicraftBudget <= 0) {
                    break
                }

                // Both bars need at least seven entries. For example, handicraft of 0, 30 and 40
                // at indices 6, 5 and 4 adds 0, then 30, then only 20 before the budget runs out.
                val addedPoints = minOf(handicraft.values[index], remainingHandicraftBudget)
                values[index] += addedPoints
                remainingHandicraftBudget -= addedPoints
            }

            return Sharpness.fromValues(values).maxTier
        }
}
