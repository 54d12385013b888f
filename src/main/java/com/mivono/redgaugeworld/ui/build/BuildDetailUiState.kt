package com.mivono.redgaugeworld.ui.build

import com.mivono.redgaugeworld.engine.EFAResult
import com.mivono.redgaugeworld.model.Build
import com.mivono.redgaugeworld.model.EFAConfig
import java.util.UUID

/**
 * build is null until it is loaded. otherBuildNames holds every other build's name, for the
 * rename dialog's duplicate check; efaResult is the build's result for its linked config.
 */
data class BuildDetailUiState(
    val build: Build? = null,
    val otherBuildNames: Set<String> = emptySet(),
    val efaConfigs: List<EFAConfig> = emptyList(),
    val selectedEFAConfigId: UUID? = null,
    val efaResult: EFAResult? = null,
    val maxSharpnessTotal: Int = 0,
)
