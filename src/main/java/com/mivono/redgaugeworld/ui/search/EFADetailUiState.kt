package com.mivono.redgaugeworld.ui.search

import com.mivono.redgaugeworld.engine.EFAResult
import com.mivono.redgaugeworld.model.EFAConfig
import com.mivono.redgaugeworld.model.Loadout

/**
 * The EFA breakdown of one search result: the result, the search's config and what EFACalculator
 * makes of them (null without a result, a config or a weapon).
 */
data class EFADetailUiState(
    val loadout: Loadout? = null,
    val efaConfig: EFAConfig? = null,
    val efaResult: EFAResult? = null,
    val isLoading: Boolean = true,
)
