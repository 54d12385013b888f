/*
 * Adapts the view model's rank handler into a plain (ArmorRank) -> Unit callback object.
 */
package com.mivono.redgaugeworld.ui.picker

import com.mivono.redgaugeworld.model.ArmorRank

/**
 * 包裹 [ArmorPickerViewModel.onRankSelected]。
 */
internal class RankSelectedAction(
    private val viewModel: ArmorPickerViewModel,
) : (ArmorRank) -> Unit {
    override fun invoke(rank: ArmorRank) = viewModel.onRankSelected(rank)
}
