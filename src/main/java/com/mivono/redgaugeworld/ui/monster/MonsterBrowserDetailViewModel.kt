/*
 * Exposes the monster name carried in the detail screen's navigation route, decoded from
 * SavedStateHandle once when the ViewModel is created and fixed afterwards.
 */
package com.mivono.redgaugeworld.ui.monster

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import com.mivono.redgaugeworld.ui.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** Reads the monster name from the detail route arguments. */
@HiltViewModel
class MonsterBrowserDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val monsterName: String = savedStateHandle.toRoute<Route.MonsterBrowserDetail>().monsterName
}
