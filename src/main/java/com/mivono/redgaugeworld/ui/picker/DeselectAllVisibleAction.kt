package com.mivono.redgaugeworld.ui.picker

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.navigation.NavHostController

import com.mivono.redgaugeworld.model.Armor

/**
 * Mirror of SelectAllVisibleAction, forwarding the same five arguments in the same order to
 * deselectAllVisible.
 */
internal class DeselectAllVisibleAction(
    private val visible: List<Armor>,
    private val selected: SnapshotStateMap<String, Boolean>,
    private val viewModel: ArmorPickerViewModel,
    private val navigator: NavHostController,
    private val uiState: State<ArmorPickerUiState>,
) : () -> Unit {
    override fun invoke() =
        deselectAllVisible(visible, selected, viewModel, navigator, uiState)
}
