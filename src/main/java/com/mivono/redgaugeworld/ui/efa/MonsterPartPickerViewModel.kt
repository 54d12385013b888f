package com.mivono.redgaugeworld.ui.efa

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.model.Monster
import com.mivono.redgaugeworld.model.MonsterHitzone
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Monster data for the hitzone target pickers: the monsters of the monster picker, and the parts
 * of one monster with the weak-point thresholds for the part picker.
 */
@HiltViewModel
class MonsterPartPickerViewModel @Inject constructor(
    @Suppress("UNUSED_PARAMETER") savedStateHandle: SavedStateHandle,
    private val gameDb: GameDatabase,
) : ViewModel() {
    val monsters: List<Monster> = gameDb.allMonsters()
    val physicalHitzoneThreshold: Int = gameDb.physicalHitzoneThreshold()
    val elementHitzoneThreshold: Int = gameDb.elementHitzoneThreshold()

    fun monster(name: String): Monster? = gameDb.monster(name)

    fun hitzones(name: String): List<MonsterHitzone> = gameDb.monsterHitzones(name)
}
