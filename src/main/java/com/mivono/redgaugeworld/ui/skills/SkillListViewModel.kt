/*
 * Holds the state of a skill list screen. At construction it reads skills, decoration levels,
 * display names, recommended skills and saved settings, and publishes them in one state update.
 * After that it keeps favorite names in sync by collecting a flow. Each handler changes the state
 * at once. Handlers that save a setting or a favorite do the save in a coroutine and send a
 * ShowError event if it fails. Events go through a SharedFlow with no replay, so an event emitted
 * while nothing collects is dropped.
 */
package com.mivono.redgaugeworld.ui.skills

import android.content.Context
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
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SkillListViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gameDb: GameDatabase,
    private val favorites: FavoriteRepository,
    private val appPreferences: AppPreferencesRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(SkillListUiState())
    val uiState: StateFlow<SkillListUiState> = _uiState.asStateFlow()

    private val _events = MutableSharedFlow<SkillListEvent>()
    val events: SharedFlow<SkillListEvent> = _events.asSharedFlow()

    init {
        // Load static-ish data synchronously, then favorites reactively.
        val skills = gameDb.allSkills()
        // Only skills that have a decoration level get an entry, so a skill with no level is
        // absent from the map rather than mapped to null.
        val decoLevels = skills.mapNotNull { s -> gameDb.decorationLevelForSkill(s.name)?.let { s.name to it } }.toMap()
        val persistedWeaponType = appPreferences.skillListWeaponType()
        val skillBonusNames = skills.associate { it.name to skillBonusNamesForSkill(gameDb, it) }
        val typeNames = SkillType.entries.associateWith { gameDb.displayName(type = it) }
        val weaponNames = WeaponType.entries.associateWith { gameDb.displayName(type = it) }
        val recommended = WeaponType.entries.associateWith { gameDb.recommendedSkills(it) }
        _uiState.update {
            it.copy(
                skills = skills,
                weaponTypeFilter = when (persistedWeaponType) {
                    "all" -> null
                    else -> WeaponType.fromRaw(persistedWeaponType) ?: WeaponType.GreatSword
                },
                showLevels = appPreferences.skillDisplayLevels(),
                skillSlotLevels = decoLevels,
                skillBonusNames = skillBonusNames,
                typeDisplayNames = typeNames,
                weaponTypeDisplayNames = weaponNames,
                recommendedByWeaponType = recommended,
                isLoaded = true,
            )
        }
        // Collects for the whole life of the ViewModel. Each emission replaces favoriteNames
        // entirely.
        viewModelScope.launch {
            favorites.observeFavoriteSkills().collect { names ->
                _uiState.update { it.copy(favoriteNames = names) }
            }
        }
    }

    fun onSearchQueryChange(query: String) {
        _uiState.update { it.copy(searchQuery = query) }
    }

    fun onWeaponTypeFilterChange(type: WeaponType?) {
        // The filter is updated before the save and is not reverted if the save fails; only the
        // error event is sent.
        _uiState.update { it.copy(weaponTypeFilter = type) }
        viewModelScope.launch {
            runCatching {
                // A null filter is stored as "all", which is the value init maps back to null.
                appPreferences.setSkillListWeaponType(type?.rawValue ?: "all")
            }.onFailure { error ->
                _events.emit(SkillListEvent.ShowError(AppError.from(context, error)))
            }
        }
    }

    fun onTypeFilterChange(type: SkillType?) {
        _uiState.update { state ->
            val clearLevel = type == SkillType.Set || type == SkillType.Secret
            state.copy(
                typeFilter = type,
                levelFilter = if (clearLevel) null else state.levelFilter,
            )
        }
    }

    fun onLevelFilterChange(level: Int?) {
        _uiState.update { it.copy(levelFilter = level) }
    }

    fun onShowFavoritesOnly(value: Boolean) {
        _uiState.update { it.copy(showFavoritesOnly = value) }
    }

    fun onShowLevelsChange(value: Boolean) {
        // Read before the update so a failed save can restore it.
        val previousValue = _uiState.value.showLevels
        _uiState.update { it.copy(showLevels = value) }
        viewModelScope.launch {
            runCatching {
                appPreferences.setSkillDisplayLevels(value)
            }.onFailure { error ->
                _uiState.update { state ->
                    if (state.showLevels == value) {
                        state.copy(showLevels = previousValue)
                    } else {
                        state
                    }
                }
                _events.emit(SkillListEvent.ShowError(AppError.from(context, error)))
            }
        }
    }

    fun onSkillClick(name: String) {
        // Launched because emit suspends.
        viewModelScope.launch { _events.emit(SkillListEvent.NavigateToSkill(name)) }
    }

    fun onFavoriteToggle(name: String) {
        viewModelScope.launch {
            // Read when the coroutine runs. The negation is passed, so a current favorite is asked
            // to become a non-favorite. State is not edited here; the favorites flow in init
            // delivers the result.
            val isFav = name in _uiState.value.favoriteNames
            runCatching {
                favorites.toggleSkill(name = name, isFav = !isFav)
            }.onFailure { error ->
                _events.emit(SkillListEvent.ShowError(AppError.from(context, error)))
            }
        }
    }

}
