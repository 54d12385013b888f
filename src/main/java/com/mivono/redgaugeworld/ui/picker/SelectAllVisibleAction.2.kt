package com.mivono.redgaugeworld.ui.picker

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.navigation.NavHostController

import com.mivono.redgaugeworld.model.WeaponItem

/** 全选当前可见项按钮点击回调 */
private class SelectAllVisibleAction(
    private val visible: List<WeaponItem>,
    private val selected: SnapshotStateMap<String, Boolean>,
    private val navigator: NavHostController,
) : () -> Unit {
    /**
     * Uses the list captured at construction, so a new instance is needed whenever the visible
     * items change.
     */
    override fun invoke() {
        selectAllVisible(visible, selected, navigator)
    }
}
