package com.mivono.redgaugeworld.ui.efa

import com.mivono.redgaugeworld.model.EFAConfig
import java.util.UUID

data class EFAConfigListUiState(
    val configs: List<EFAConfig> = emptyList(),
    val summaries: Map<UUID, EFAConfigSummary> = emptyMap(),
    val isLoading: Boolean = true,
)
