/*
 * Applies augments and custom upgrades to a base weapon, reading every rule from a GameDatabase.
 * resolvedWeapon looks up the base, adds stat deltas from each augment step and from each custom
 * upgrade times its count, may add one slot, and returns a modified copy. augmentSlotsUsed sums
 * slot costs over the same augment steps. resolvedStatsEqual compares two weapons by their stats
 * alone.
 */
package com.mivono.redgaugeworld.model

import com.mivono.redgaugeworld.data.game.GameDatabase
import java.time.Instant
import java.util.UUID

data class AugmentedWeapon(
    val id: UUID = UUID.randomUUID(),
    val baseWeaponName: String,
    val augments: AugmentConfig = AugmentConfig(),
    val customUpgrades: CustomUpgradeConfig = CustomUpgradeConfig(),
    val createTime: Instant = Instant.now(),
) {

    fun baseWeapon(gameDb: GameDatabase): Weapon? = gameDb.weapon(baseWeaponName)

    /**
     * Returns null when the base weapon name is not in the database. Steps or mods that have no
     * rule add nothing.
     */
    fun resolvedWeapon(gameDb: GameDatabase): Weapon? {
        val base = baseWeapon(gameDb) ?: return null
        var attackBonus = 0
        var displayAttackBonus = 0
        var affinityBonus = 0
        var defenseBonusAccum = 0
        var elementBonus = 0
        val slots = base.slots.toMutableList()
        var sharpness = base.sharpness

        // attack and displayAttack get the same delta, so their gap from the base is kept.
        for ((bonus, level) in augments.allRuleSteps) {
            val rule = gameDb.augmentRule(bonus, level) ?: continue
            attackBonus += rule.attackDelta
            displayAttackBonus += rule.attackDelta
            affinityBonus += rule.affinityDelta
            defenseBonusAccum += rule.defenseDelta
            // Element deltas count only on elemental weapons.
            if (base.element != WeaponElement.None) {
                elementBonus += rule.elementDelta
            }
        }

        // The rule's level becomes one new slot, and re-sorting keeps the list highest-first:
        // [2,1] plus 3 gives [3,2,1].
        if (augments.slotUpgradeLevel > 0) {
            val rule = gameDb.augmentRule(AugmentBonus.SlotUpgrade, augments.slotUpgradeLevel)
            if (rule != null && rule.addedSlotLevel > 0) {
                slots.add(rule.addedSlotLevel)
                slots.sortDescending()
            }
        }

        for (mod in CustomUpgradeMod.entries) {
            val count = customUpgrades.countOf(mod)
            val rule = gameDb.customUpgradeRule(mod) ?: continue
            // A count of zero or less is skipped, even when a rule exists.
            if (count <= 0) continue
            attackBonus += rule.attackDelta * count
            displayAttackBonus += rule.attackDelta * count
            affinityBonus += rule.affinityDelta * count
            defenseBonusAccum += rule.defenseDelta * count
            if (base.element != WeaponElement.None) {
                elementBonus += rule.elementDelta * count
            }
            // A count of 3 extends the highest tier by 30. A weapon with no sharpness keeps null.
            if (mod == CustomUpgradeMod.Sharpness && base.allowsSharpnessMod) {
                // Each sharpness upgrade adds 10 points to the highest tier.
                sharpness = sharpness?.let { extendSharpness(it, count * 10) } ?: sharpness
            }
        }

        return base.copy(
            attack = base.attack + attackBonus,
            displayAttack = base.displayAttack + displayAttackBonus,
            affinity = base.affinity + affinityBonus,
            defenseBonus = base.defenseBonus + defenseBonusAccum,
            elementValue = base.elementValue + elementBonus,
            sharpness = sharpness,
            slots = slots,
        )
    }

    /**
     * Steps with no rule cost 0 slots.
     */
    fun augmentSlotsUsed(gameDb: GameDatabase): Int {
        return augments.allRuleSteps.sumOf { (bonus, level) ->
            gameDb.augmentRule(bonus, level)?.slotCost ?: 0
        }
    }

    companion object {
        /**
         * Slots are compared after sorting, so their order doesn't matter. Sharpness and
         * handicraft are compared by value lists, and two nulls count as equal.
         */
        fun resolvedStatsEqual(a: Weapon, b: Weapon): Boolean {
            return a.type == b.type &&
                a.rarity == b.rarity &&
                a.attack == b.attack &&
                a.displayAttack == b.displayAttack &&
                a.affinity == b.affinity &&
                a.defenseBonus == b.defenseBonus &&
                a.element == b.element &&
                a.elementValue == b.elementValue &&
                a.sharpness?.values == b.sharpness?.values &&
                a.handicraft?.values == b.handicraft?.values &&
                a.slots.sortedDescending() == b.slots.sortedDescending()
        }

        /**
         * Returns the input unchanged for a non-positive amount or when there is no max tier.
         * Otherwise it adds the amount to that tier's value and rebuilds the Sharpness.
         */
        private fun extendSharpness(sharpness: Sharpness, amount: Int): Sharpness {
            if (amount <= 0) return sharpness
            val tier = sharpness.maxTier ?: return sharpness
            val values = sharpness.values.toMutableList()
            values[tier.index] = values[tier.index] + amount
            return Sharpness.fromValues(values)
        }
    }
}
