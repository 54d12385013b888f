package com.mivono.redgaugeworld.ui.efa

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.model.MotionValue
import com.mivono.redgaugeworld.model.WeaponType
import com.mivono.redgaugeworld.ui.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The moves of the route's weapon type for the motion value picker. */
@HiltViewModel
class MotionValuePickerViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val gameDb: GameDatabase,
) : ViewModel() {
    /** Null when the route names no weapon type or one that is unknown; the picker then lists no moves. */
    val weaponType: WeaponType? = savedStateHandle.toRoute<Route.MotionValueMovePicker>().weaponType
        ?.let { WeaponType.fromRaw(it) }

    fun moves(type: WeaponType?): List<MotionValue> = type?.let { gameDb.motionValues(it) }.orEmpty()
}
