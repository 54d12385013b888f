package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

/**
 * How many custom upgrades of each kind a weapon carries. Defaults of 0 let serialized data that
 * lacks a field decode as no upgrades.
 */
@Serializable
data class CustomUpgradeConfig(
    val attackCount: Int = 0,
    val affinityCount: Int = 0,
    val elementCount: Int = 0,
    val defenseCount: Int = 0,
    val sharpnessCount: Int = 0,
) {
    val total: Int get() = CustomUpgradeMod.entries.sumOf { countOf(it) }

    fun countOf(mod: CustomUpgradeMod): Int = when (mod) {
        CustomUpgradeMod.Attack -> attackCount
        CustomUpgradeMod.Affinity -> affinityCount
        CustomUpgradeMod.Element -> elementCount
        CustomUpgradeMod.Defense -> defenseCount
        CustomUpgradeMod.Sharpness -> sharpnessCount
    }

    fun withCount(mod: CustomUpgradeMod, count: Int): CustomUpgradeConfig = when (mod) {
        CustomUpgradeMod.Attack -> copy(attackCount = count)
        CustomUpgradeMod.Affinity -> copy(affinityCount = count)
        CustomUpgradeMod.Element -> copy(elementCount = count)
        CustomUpgradeMod.Defense -> copy(defenseCount = count)
        CustomUpgradeMod.Sharpness -> copy(sharpnessCount = count)
    }
}
