package com.mivono.redgaugeworld.ui.skills

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.model.ArmorSet
import com.mivono.redgaugeworld.model.SetBonus
import com.mivono.redgaugeworld.ui.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** One set bonus from the route: its piece-count requirements and the armour sets that carry it. */
@HiltViewModel
class SetBonusDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    gameDb: GameDatabase,
) : ViewModel() {
    val bonusName: String = savedStateHandle.toRoute<Route.SetBonusDetail>().name

    /** Null when the game data has no set bonus of that name. */
    val setBonus: SetBonus? = gameDb.setBonus(bonusName)

    val armorSets: List<ArmorSet> = gameDb.armorSetsWithSetBonus(bonusName)
}
