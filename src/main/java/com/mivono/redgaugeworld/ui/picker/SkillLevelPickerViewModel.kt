/*
 * Fills the state once at construction from the game database and the stored preference, then
 * keeps favoriteNames in step with the stored favourites by collecting their flow in
 * viewModelScope. The toggle methods only write to the repositories; the favourite set changes
 * when that flow emits again. Failures of the favourites flow and of the saves go through
 * reportError, which emits a ShowError event and leaves uiState as it is.
 */
package com.mivono.redgaugeworld.ui.picker

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.repository.AppPreferencesRepository
import com.mivono.redgaugeworld.data.repository.FavoriteRepository
import com.mivono.redgaugeworld.model.AppError
import com.mivono.redgaugeworld.model.SkillType
import com.mivono.redgaugeworld.model.WeaponType
import com.mivono.redgaugeworld.ui.components.skillBonusNamesForSkill
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Feeds the skill level picker: the skill catalogue with slot levels, set-bonus names and the
 * recommendations per weapon type, loaded at once; the favourites reactively. The chosen levels
 * live in the screen, which hands them back to the previous entry.
 */
@HiltViewModel
class SkillLevelPickerViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val context: Context,
    private val gameDb: GameDatabase,
    private val favorites: FavoriteRepository,
    private val appPreferences: AppPreferencesRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(SkillLevelPickerUiState())
    val uiState: StateFlow<SkillLevelPickerUiState> = _uiState.asStateFlow()

    /**
     * A default MutableSharedFlow has no replay or buffer. An error emitted while no screen
     * collects is dropped, and emit suspends until the current collectors take it.
     */
    private val _events = MutableSharedFlow<SkillLevelPickerEvent>()
    val events: SharedFlow<SkillLevelPickerEvent> = _events.asSharedFlow()

    init {
        // This runs on the thread that builds the view model. isLoaded turns true in the same
        // update, so the screen never sees the catalogue half filled.
        val skills = gameDb.allSkills()
        _uiState.update {
            it.copy(
                skills = skills,
                // Skills with no decoration are left out, so the level filter excludes them.
                skillSlotLevels = skills.mapNotNull { s -> gameDb.decorationLevelForSkill(s.name)?.let { s.name to it } }.toMap(),
                skillBonusNames = skills.associate { s -> s.name to skillBonusNamesForSkill(gameDb, s) },
                typeDisplayNames = SkillType.entries.associateWith { type -> gameDb.displayName(type) },
                recommendedByWeaponType = WeaponType.entries.associateWith { type -> gameDb.recommendedSkills(type) },
                showRecommended = appPreferences.skillPickerShowRecommended(),
                isLoaded = true,
            )
        }
        viewModelScope.launch {
            // Once catch has handled an error, the collection ends, so favourites stop updating
            // for the rest of this view model's life.
            favorites.observeFavoriteSkills()
                .catch { reportError(it) }
                .collect { names -> _uiState.update { it.copy(favoriteNames = names) } }
        }
    }

    /** The stored preference follows the toggle; the state changes at once even if saving fails. */
    fun setShowRecommended(show: Boolean) {
        _uiState.update { it.copy(showRecommended = show) }
        // If the save fails, the shown toggle and the stored preference stay apart; only the error
        // event reports it.
        viewModelScope.launch {
            runCatching { appPreferences.setSkillPickerShowRecommended(show) }.onFailure { reportError(it) }
        }
    }

    fun toggleFavorite(name: String) {
        viewModelScope.launch {
            // The set is read when the coroutine runs, so two taps before the favourites flow
            // emits both see the same set. For example, a name not yet in the set is asked to
            // become a favourite twice.
            val isFavorite = name in _uiState.value.favoriteNames
            runCatching { favorites.toggleSkill(name, !isFavorite) }.onFailure { reportError(it) }
        }
    }

    private suspend fun reportError(t: Throwable) {
        _events.emit(SkillLevelPickerEvent.ShowError(AppError.from(context, t)))
    }
}
