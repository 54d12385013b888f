/*
 * Holds a single localized skill name for the sharpness picker. It looks the name up in the game
 * database once and falls back to the constant when nothing is found.
 */
package com.mivono.redgaugeworld.ui.efa

import androidx.lifecycle.ViewModel
import com.mivono.redgaugeworld.data.game.GameDatabase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SharpnessPickerViewModel @Inject constructor(
    private val gameDb: GameDatabase,
) : ViewModel() {

    private companion object { const val PROTECTIVE_POLISH = "Protective Polish" }

    /**
     * This runs once, at construction. If the lookup chain yields null, the English key itself is
     * shown, so the value is never null.
     */
    val protectivePolishName: String = gameDb.skill(PROTECTIVE_POLISH)?.localizedName ?: PROTECTIVE_POLISH
}
