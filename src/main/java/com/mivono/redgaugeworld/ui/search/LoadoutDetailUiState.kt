/*
 * Detail state for the loadout at index. The other fields stay null, zero or empty until filled,
 * and exclusions starts with nothing excluded.
 */
package com.mivono.redgaugeworld.ui.search

import com.mivono.redgaugeworld.engine.EFAResult
import com.mivono.redgaugeworld.model.Loadout
import java.util.UUID

data class LoadoutDetailUiState(
    val index: Int,
    val loadout: Loadout? = null,
    val efaConfigName: String? = null,
    val efaConfigId: UUID? = null,
    val searchName: String? = null,
    val efaResult: EFAResult? = null,
    val maxSharpnessTotal: Int = 0,
    val buildNames: Map<String, UUID> = emptyMap(),
    val exclusions: ExclusionState = ExclusionState()
)
