package com.mivono.redgaugeworld.ui.picker

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.navigation.NavHostController

import com.mivono.redgaugeworld.model.Armor
import com.mivono.redgaugeworld.model.WeaponItem

/**
 * 转发到 selectAllVisible：勾选全部可见护甲。
 *
 * The armor picker and the weapon picker (全选当前可见项按钮点击回调) each build it with their own arguments. The
 * visible list is fixed when the action is built, so rebuild it when the visible items change.
 */
internal class SelectAllVisibleAction private constructor(
    private val action: () -> Unit,
) : () -> Unit {
    constructor(
        visible: List<Armor>,
        selected: SnapshotStateMap<String, Boolean>,
        viewModel: ArmorPickerViewModel,
        navigator: NavHostController,
        uiState: State<ArmorPickerUiState>,
    ) : this({ selectAllVisible(visible, selected, viewModel, navigator, uiState) })

    constructor(
        visible: List<WeaponItem>,
        selected: SnapshotStateMap<String, Boolean>,
        navigator: NavHostController,
    ) : this({ selectAllVisible(visible, selected, navigator) })

    override fun invoke() = action()
}
