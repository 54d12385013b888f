/*
 * Looks up one skill and everything linked to it in GameDatabase once, when built from the route's
 * name, and exposes the results as plain fields. The favourite flag is the only live value: it is
 * derived from the repository's flow of favourite names. toggleFavorite writes back through the
 * same repository and reports failures on a shared error flow that the screen collects.
 */
package com.mivono.redgaugeworld.ui.skills

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.repository.FavoriteRepository
import com.mivono.redgaugeworld.model.AppError
import com.mivono.redgaugeworld.model.Armor
import com.mivono.redgaugeworld.model.ArmorSet
import com.mivono.redgaugeworld.model.Charm
import com.mivono.redgaugeworld.model.Decoration
import com.mivono.redgaugeworld.model.SetBonus
import com.mivono.redgaugeworld.model.Skill
import com.mivono.redgaugeworld.ui.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * One skill from the route: its levels, where it comes from (decorations, armour, charms), the set
 * bonuses that grant it and the armour sets carrying those bonuses, and its favourite flag.
 */
@HiltViewModel
class SkillDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val context: Context,
    gameDb: GameDatabase,
    private val favorites: FavoriteRepository,
) : ViewModel() {
    val skillName: String = savedStateHandle.toRoute<Route.SkillDetail>().name

    /** Null when the game data has no skill of that name. */
    val skill: Skill? = gameDb.skill(skillName)
    /**
     * These lists are queried by the name alone, not through skill, and are never refreshed after
     * construction.
     */
    val decorations: List<Decoration> = gameDb.decorationsWithSkill(skillName)
    val armors: List<Armor> = gameDb.armorsWithSkill(skillName)
    val charms: List<Charm> = gameDb.charmsWithSkill(skillName)
    val setBonuses: List<SetBonus> = gameDb.setBonusesWithSkill(skillName)
    val armorSets: List<ArmorSet> = gameDb.armorSetsWithSetBonusSkill(skillName)

    /**
     * Eager sharing starts collecting as soon as the view model exists, holding false until the
     * first collection of names arrives; the flag is true when that collection contains skillName.
     */
    val isFavorite: StateFlow<Boolean> = favorites.observeFavoriteSkills()
        .map { skillName in it }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * With no replay or buffer, an error emitted while nothing collects is dropped, and emit waits
     * while the collector is busy.
     */
    private val _errors = MutableSharedFlow<AppError>()
    val errors: SharedFlow<AppError> = _errors.asSharedFlow()

    fun toggleFavorite() {
        viewModelScope.launch {
            runCatching {
                // Sends the inverse of the flag as last observed, so before the flow's first value
                // this requests true.
                favorites.toggleSkill(name = skillName, isFav = !isFavorite.value)
            }.onFailure { error ->
                _errors.emit(AppError.from(context, error))
            }
        }
    }
}
