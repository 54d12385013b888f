/*
 * Builds search input from a Loadout: skill totals that include activated bonus skills, capped and
 * nonzero, sorted for display, plus the weapon's raw type.
 */
@file:JvmName("BuildSearchSeedKt")

package com.mivono.redgaugeworld.model

fun Loadout.searchTargetSkills(): List<SkillLevel> = withActivatedBonusSkills()
    .totalSkills()
    .mapNotNull { row ->
        val boundedLevel = row.level.coerceAtMost(row.skill.maxLevel)
        boundedLevel.takeIf { it > 0 }?.let { SkillLevel(row.skill, it) }
    }
    .sortedWith(skillLevelDisplayComparator)

fun Loadout.searchSeed(): BuildSearchSeed = BuildSearchSeed(
    weaponType = weapon?.type?.rawValue,
    targetSkillLevels = searchTargetSkills().map { CompactSkillLevel(it.skill.name, it.level) },
)
