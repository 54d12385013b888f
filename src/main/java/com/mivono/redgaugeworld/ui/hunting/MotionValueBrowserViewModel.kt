/*
 * Tracks the selected weapon type as Compose state and reads that type's motion values from the
 * game database.
 */
package com.mivono.redgaugeworld.ui.hunting

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.model.MotionValue
import com.mivono.redgaugeworld.model.WeaponType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MotionValueBrowserViewModel @Inject constructor(
    private val gameDb: GameDatabase,
) : ViewModel() {

    /**
     * The default is GreatSword. Because this is snapshot state, a change made through select
     * recomposes its readers.
     */
    var weaponType: WeaponType by mutableStateOf(WeaponType.GreatSword)
        private set

    val weaponTypes: List<WeaponType> = WeaponType.entries

    fun displayName(type: WeaponType): String = gameDb.displayName(type)

    fun select(type: WeaponType) { weaponType = type }

    /**
     * There is no cache: every read queries gameDb for the current weaponType, so the list follows
     * select right away.
     */
    val moves: List<MotionValue>
        get() = gameDb.motionValues(weaponType)
}
