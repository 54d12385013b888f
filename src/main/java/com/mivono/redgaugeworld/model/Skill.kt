package com.mivono.redgaugeworld.model

/**
 * One skill of the game data. type is Set for skills granted by set bonuses, Secret for set skills
 * that unlock a higher cap of another skill, and Equipment otherwise. baseMaxLevel is the cap
 * that holds until unlockedBy is active; null means maxLevel always applies. The description maps
 * are localized; effects drive the EFA calculation.
 */
data class Skill(
    val name: String,
    val localizedName: String,
    val type: SkillType,
    val sortOrder: Int,
    val maxLevel: Int,
    val baseMaxLevel: Int? = null,
    val unlockedBy: Skill? = null,
    val description: String = "",
    val levelDescriptions: Map<Int, String> = emptyMap(),
    val effectsByLevel: Map<Int, List<EFAEffect>> = emptyMap(),
    val effectsByWeaponType: Map<WeaponType, List<EFAEffect>> = emptyMap(),
)
