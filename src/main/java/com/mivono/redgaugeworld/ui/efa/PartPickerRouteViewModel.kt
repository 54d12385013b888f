/*
 * Gives the part picker its monsterName, read from the typed route stored in SavedStateHandle.
 */
package com.mivono.redgaugeworld.ui.efa

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import com.mivono.redgaugeworld.ui.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * 怪部位选择器路由 ViewModel:从 SavedStateHandle 取路由参数 monsterName。
 */
@HiltViewModel
class PartPickerRouteViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Decoded once at construction, so the name stays fixed for this view model's lifetime.
     */
    val monsterName: String = savedStateHandle.toRoute<Route.PartPicker>().monsterName
}
