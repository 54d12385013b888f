package com.mivono.redgaugeworld.ui.picker

import androidx.lifecycle.ViewModel
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.model.SkillPreset
import com.mivono.redgaugeworld.model.WeaponType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Serves the skill presets of a weapon type from the game data.
 */
@HiltViewModel
class SkillPresetPickerViewModel @Inject constructor(
    private val gameDb: GameDatabase,
) : ViewModel() {
    fun presets(weaponType: WeaponType): List<SkillPreset> = gameDb.skillPresets(weaponType)
}
