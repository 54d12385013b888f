package com.mivono.redgaugeworld.ui.build

import com.mivono.redgaugeworld.engine.EFAResult
import com.mivono.redgaugeworld.model.Build
import com.mivono.redgaugeworld.model.EFAConfig

/**
 * configs are the ones the build can choose from (those of its weapon's type, all without a
 * weapon); selectedConfig is the build's linked config and result the build's EFA for it, null
 * without a config or a weapon.
 */
data class BuildEFADetailUiState(
    val build: Build? = null,
    val configs: List<EFAConfig> = emptyList(),
    val selectedConfig: EFAConfig? = null,
    val result: EFAResult? = null,
    val maxSharpnessTotal: Int = 0,
    val isLoading: Boolean = true,
)
