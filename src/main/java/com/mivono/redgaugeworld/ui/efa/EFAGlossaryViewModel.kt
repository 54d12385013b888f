package com.mivono.redgaugeworld.ui.efa

import androidx.lifecycle.ViewModel
import com.mivono.redgaugeworld.data.game.GameDatabase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The glossary's game values: the hitzone values from which a part counts as a weak point for raw
 * and for element (the conditions of weak-point skill effects).
 */
@HiltViewModel
class EFAGlossaryViewModel @Inject constructor(
    gameDb: GameDatabase,
) : ViewModel() {
    val physicalHitzoneThreshold: Int = gameDb.physicalHitzoneThreshold()
    val elementHitzoneThreshold: Int = gameDb.elementHitzoneThreshold()
}
