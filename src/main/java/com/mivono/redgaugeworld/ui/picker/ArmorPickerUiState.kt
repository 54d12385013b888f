package com.mivono.redgaugeworld.ui.picker

import com.mivono.redgaugeworld.model.AppError
import com.mivono.redgaugeworld.model.ArmorPart
import com.mivono.redgaugeworld.model.ArmorRank
import com.mivono.redgaugeworld.model.Inventory

/**
 * 护甲选择页的 UI 状态。
 */
data class ArmorPickerUiState(
    val inventory: Inventory? = null,
    /** 收藏护甲的名称。 */
    val favoriteNames: Set<String> = emptySet(),
    val selectedRank: ArmorRank? = null,
    val rankDisplayNames: Map<ArmorRank, String> = emptyMap(),
    val partDisplayNames: Map<ArmorPart, String> = emptyMap(),
    val isLoading: Boolean = true,
    val error: AppError? = null,
)
