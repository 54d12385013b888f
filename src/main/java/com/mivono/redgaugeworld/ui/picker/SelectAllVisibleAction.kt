package com.mivono.redgaugeworld.ui.picker

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.navigation.NavHostController

import com.mivono.redgaugeworld.model.Armor

/**
 * 转发到 selectAllVisible：勾选全部可见护甲。
 */
internal class SelectAllVisibleAction(
    private val visible: List<Armor>,
    private val selected: SnapshotStateMap<String, Boolean>,
    private val viewModel: ArmorPickerViewModel,
    private val navigator: NavHostController,
    private val uiState: State<ArmorPickerUiState>,
) : () -> Unit {
    /**
     * visible is fixed when the action is built, while uiState stays a live State; rebuild when
     * visible changes.
     */
    override fun invoke() =
        selectAllVisible(visible, selected, viewModel, navigator, uiState)
}
