package com.mivono.redgaugeworld.ui.search

import com.mivono.redgaugeworld.model.AppError
import com.mivono.redgaugeworld.model.Charm
import com.mivono.redgaugeworld.model.EFAConfig
import com.mivono.redgaugeworld.model.EmptySlotRequirement
import com.mivono.redgaugeworld.model.Inventory
import com.mivono.redgaugeworld.model.Loadout
import com.mivono.redgaugeworld.model.ManualArmorLock
import com.mivono.redgaugeworld.model.ResistanceRequirement
import com.mivono.redgaugeworld.model.SkillLevel
import com.mivono.redgaugeworld.model.WeaponItem
import com.mivono.redgaugeworld.model.WeaponType
import com.mivono.redgaugeworld.ui.components.SkillBonusName
import java.util.UUID

/**
 * Immutable snapshot of the search screen, so every change goes through copy() and data-class
 * equality compares all fields. The defaults describe a fresh screen: no saved search selected,
 * GreatSword, no requirements, locks or exclusions, a result limit of 5, no inventory, error or
 * results, and no search or save running. Nothing here keeps the flags, counters or excluded sets
 * consistent with each other.
 */
data class SearchUiState(
    /** ID of the currently-selected saved search, or null if none is selected. */
    val currentSearchId: UUID? = null,
    val currentSearchName: String? = null,
    /** All saved searches: name → id. */
    val savedSearchNames: Map<String, UUID> = emptyMap(),
    val weaponType: WeaponType = WeaponType.GreatSword,
    /** Display names for the weapon types. */
    val typeDisplayNames: Map<WeaponType, String> = emptyMap(),
    /** Bonus levels available for each skill. */
    val skillBonusNames: Map<String, List<SkillBonusName>> = emptyMap(),
    val targetSkillLevels: List<SkillLevel> = emptyList(),
    val resistanceRequirements: List<ResistanceRequirement> = emptyList(),
    val emptySlotRequirements: List<EmptySlotRequirement> = emptyList(),
    val manualWeaponLocks: List<WeaponItem> = emptyList(),
    val manualArmorLocks: List<ManualArmorLock> = emptyList(),
    val manualCharmLocks: List<Charm> = emptyList(),
    val excludedWeaponNames: Set<String> = emptySet(),
    val excludedAugmentedWeaponIds: Set<UUID> = emptySet(),
    val excludedArmorNames: Set<String> = emptySet(),
    val excludedCharmNames: Set<String> = emptySet(),
    val exclusionRows: List<ExclusionRowData> = emptyList(),
    val resultLimit: Int = 5,
    val efaConfigs: List<EFAConfig> = emptyList(),
    val selectedEFAConfigId: UUID? = null,
    val inventory: Inventory? = null,
    val isSearching: Boolean = false,
    val isStoppingSearch: Boolean = false,
    val isSaving: Boolean = false,
    val searchElapsedSeconds: Long = 0L,
    /** Number of results found so far during an active search. */
    val resultsFoundDuringSearch: Int = 0,
    val results: List<Loadout> = emptyList(),
    val error: AppError? = null,
)

/**
 * A fresh, unsaved form: no target, requirement, lock or exclusion, no results. The weapon type,
 * result limit and EFA selection (preferences), the loaded lists and the running flags stay.
 */
fun SearchUiState.asNewSearchDocument(): SearchUiState = copy(
    currentSearchId = null,
    currentSearchName = null,
    targetSkillLevels = emptyList(),
    resistanceRequirements = emptyList(),
    emptySlotRequirements = emptyList(),
    manualWeaponLocks = emptyList(),
    manualArmorLocks = emptyList(),
    manualCharmLocks = emptyList(),
    excludedWeaponNames = emptySet(),
    excludedAugmentedWeaponIds = emptySet(),
    excludedArmorNames = emptySet(),
    excludedCharmNames = emptySet(),
    exclusionRows = emptyList(),
    results = emptyList(),
    error = null,
)

/** The loaded search under its new name, also in the saved-name map. */
fun SearchUiState.withRenamedSearch(name: String): SearchUiState = copy(
    currentSearchName = name,
    savedSearchNames = currentSearchId?.let { id ->
        savedSearchNames.filterValues { it != id } + (name to id)
    } ?: savedSearchNames,
)
