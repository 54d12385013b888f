package com.mivono.redgaugeworld.ui.picker

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.navigation.NavHostController

import com.mivono.redgaugeworld.model.Armor
import com.mivono.redgaugeworld.model.WeaponItem

/**
 * Mirror of SelectAllVisibleAction, forwarding the same arguments in the same order to
 * deselectAllVisible.
 *
 * The armor picker and the weapon picker (取消选择当前可见项按钮点击回调) each build it with their
 * own arguments. The visible list is fixed when the action is built, so rebuild it when the
 * visible items change.
 */
internal class DeselectAllVisibleAction private constructor(
    private val action: () -> Unit,
) : () -> Unit {
    constructor(
        visible: List<Armor>,
        selected: SnapshotStateMap<String, Boolean>,
        viewModel: ArmorPickerViewModel,
        navigator: NavHostController,
        uiState: State<ArmorPickerUiState>,
    ) : this({ deselectAllVisible(visible, selected, viewModel, navigator, uiState) })

    constructor(
        visible: List<WeaponItem>,
        selected: SnapshotStateMap<String, Boolean>,
        navigator: NavHostController,
    ) : this({ deselectAllVisible(visible, selected, navigator) })

    override fun invoke() = action()
}
