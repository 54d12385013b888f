package com.mivono.redgaugeworld.ui.search

import com.mivono.redgaugeworld.engine.EFAResult
import com.mivono.redgaugeworld.model.Loadout
import com.mivono.redgaugeworld.model.SkillLevel
import java.util.UUID

/**
 * results is the full list of the last search (its positions are the detail route's index);
 * visibleResults leaves out the loadouts that use an excluded item.
 */
data class LoadoutListUiState(
    val results: List<Loadout> = emptyList(),
    val visibleResults: List<Loadout> = emptyList(),
    val efaResults: Map<UUID, EFAResult> = emptyMap(),
    val targetSkillLevels: List<SkillLevel> = emptyList(),
    val sortOrder: LoadoutSortOrder = LoadoutSortOrder.Slots,
    val hasEFAConfig: Boolean = false,
)
