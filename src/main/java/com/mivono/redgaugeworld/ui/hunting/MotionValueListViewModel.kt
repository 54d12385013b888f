/*
 * Reads the weapon type from the navigation route in saved state, falling back to GreatSword when
 * fromRaw returns null, then loads that weapon's title and motion values from the game database
 * once, at construction.
 */
package com.mivono.redgaugeworld.ui.hunting

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.model.MotionValue
import com.mivono.redgaugeworld.model.WeaponType
import com.mivono.redgaugeworld.ui.navigation.Route
import javax.inject.Inject

class MotionValueListViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    gameDb: GameDatabase,
) : ViewModel() {
  val weaponType: WeaponType = WeaponType.fromRaw(savedStateHandle.toRoute<Route.MotionValueList>().weaponType)
    ?: WeaponType.GreatSword

  val title: String = gameDb.displayName(weaponType)
  /**
   * Runs after weaponType is set, following declaration order, and the list is never reloaded
   * afterwards.
   */
  val moves: List<MotionValue> = gameDb.motionValues(weaponType)
}
