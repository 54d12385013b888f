package com.mivono.redgaugeworld.data.repository

import com.mivono.redgaugeworld.data.local.entity.SearchEmptySlotEntity
import com.mivono.redgaugeworld.data.local.entity.SearchExcludedArmorEntity
import com.mivono.redgaugeworld.data.local.entity.SearchExcludedAugmentedWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.SearchExcludedCharmEntity
import com.mivono.redgaugeworld.data.local.entity.SearchExcludedWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.SearchManualArmorEntity
import com.mivono.redgaugeworld.data.local.entity.SearchManualAugmentedWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.SearchManualCharmEntity
import com.mivono.redgaugeworld.data.local.entity.SearchManualWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.SearchResistanceEntity
import com.mivono.redgaugeworld.data.local.entity.SearchTargetSkillEntity

/**
 * The child rows of one saved search, as read from or written to SearchDao. Exclusions default to
 * empty, as an imported search has none.
 */
data class SearchChildren(
    val targetSkills: List<SearchTargetSkillEntity>,
    val resistances: List<SearchResistanceEntity>,
    val emptySlots: List<SearchEmptySlotEntity>,
    val manualArmors: List<SearchManualArmorEntity>,
    val manualWeapons: List<SearchManualWeaponEntity>,
    val manualCharms: List<SearchManualCharmEntity>,
    val manualAugmentedWeapons: List<SearchManualAugmentedWeaponEntity>,
    val excludedWeapons: List<SearchExcludedWeaponEntity> = emptyList(),
    val excludedAugmentedWeapons: List<SearchExcludedAugmentedWeaponEntity> = emptyList(),
    val excludedArmors: List<SearchExcludedArmorEntity> = emptyList(),
    val excludedCharms: List<SearchExcludedCharmEntity> = emptyList(),
)
