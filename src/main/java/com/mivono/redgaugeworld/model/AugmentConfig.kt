/*
 * Stores a level for each of six augment bonuses, each defaulting to zero, in a serializable
 * value. allRuleSteps expands those levels into an ordered list of (bonus, step) pairs. levelOf
 * reads one level by bonus, and withLevel returns a copy with one level replaced.
 */
package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

@Serializable
data class AugmentConfig(
    val attackLevel: Int = 0,
    val affinityLevel: Int = 0,
    val defenseLevel: Int = 0,
    val healthRegenLevel: Int = 0,
    val elementLevel: Int = 0,
    val slotUpgradeLevel: Int = 0
) {
    /**
     * Rebuilt on every access, in fixed bonus order and ascending steps; e.g. attackLevel 2 and
     * defenseLevel 1 give [(Attack,1),(Attack,2),(Defense,1)].
     */
    val allRuleSteps: List<Pair<AugmentBonus, Int>>
        get() = buildList {
            appendSteps(AugmentBonus.Attack, attackLevel)
            appendSteps(AugmentBonus.Affinity, affinityLevel)
            appendSteps(AugmentBonus.Defense, defenseLevel)
            appendSteps(AugmentBonus.HealthRegen, healthRegenLevel)
            appendSteps(AugmentBonus.Element, elementLevel)
            appendSteps(AugmentBonus.SlotUpgrade, slotUpgradeLevel)
        }

    fun levelOf(bonus: AugmentBonus): Int {
        // With no else branch, this when compiles only while every AugmentBonus case is listed
        // here.
        return when (bonus) {
            AugmentBonus.Attack -> attackLevel
            AugmentBonus.Affinity -> affinityLevel
            AugmentBonus.Defense -> defenseLevel
            AugmentBonus.HealthRegen -> healthRegenLevel
            AugmentBonus.Element -> elementLevel
            AugmentBonus.SlotUpgrade -> slotUpgradeLevel
        }
    }

    /**
     * The receiver is left unchanged, and level is stored without any range check.
     */
    fun withLevel(bonus: AugmentBonus, level: Int): AugmentConfig {
        return when (bonus) {
            AugmentBonus.Attack -> copy(attackLevel = level)
            AugmentBonus.Affinity -> copy(affinityLevel = level)
            AugmentBonus.Defense -> copy(defenseLevel = level)
            AugmentBonus.HealthRegen -> copy(healthRegenLevel = level)
            AugmentBonus.Element -> copy(elementLevel = level)
            AugmentBonus.SlotUpgrade -> copy(slotUpgradeLevel = level)
        }
    }

    // Adds one step per level, from 1 up to and including the given level.
    private fun MutableList<Pair<AugmentBonus, Int>>.appendSteps(bonus: AugmentBonus, level: Int) {
        // A level of zero or below makes an empty range, so that bonus adds no steps.
        for (step in 1..level) {
            add(bonus to step)
        }
    }
}
